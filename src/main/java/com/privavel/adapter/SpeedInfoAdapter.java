/*
 * Presents playback-speed choices (SpeedInfo) as a radio list in which only the row at
 * selectPosition shows the selected icon and every other row shows the unselected one. Null input
 * lists become empty lists at construction, and item lookup returns null for bad positions.
 * notifyDataSetChanged(int, List) updates the selection and the data in one step before the
 * redraw.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.SpeedInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器设置速度适配器
 */
@SuppressLint({"NewApi", "InflateParams"})
public class SpeedInfoAdapter extends BaseAdapter<SpeedInfo>{
     public int layoutid;
     // Index of the checked row, 0 by default.
     public int selectPosition = 0;

     public SpeedInfoAdapter(Context context, List<SpeedInfo> data) {
        super(context, data);
        layoutid = R.layout.radio_textgrid_item_player;
        if (data == null)
        {
            mList = new ArrayList<SpeedInfo>();
        }
        else
        {
            mList = data;
        }
    }
     
     public SpeedInfoAdapter(Context context, List<SpeedInfo> data, int layoutid) {
         super(context, data);
         this.layoutid = layoutid;
         if (data == null)
         {
             mList = new ArrayList<SpeedInfo>();
         }
         else
         {
             mList = data;
         }
    }

    @Override
    public int getCount()
    {
        if (mList == null)
        {
            return 0;
        }
        return mList.size();
    }

    @Override
    public SpeedInfo getItem(int position)
    {
        // Positions outside 0..size-1 return null rather than throwing, e.g. position 5 in a
        // three-item list gives null.
        if (position >= 0 && position < mList.size())
        {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	SpeedInfoViewHolder holder = null;
        if (convertView == null)
        {
            holder = new SpeedInfoViewHolder();
            convertView = mInflater.inflate(layoutid, null);
            holder.nameView = convertView.findViewById(R.id.textgrid_item_name);
            holder.iconView = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SpeedInfoViewHolder)convertView.getTag();
        }
        
        SpeedInfo settingsInfo = mList.get(position);
        holder.nameView.setText(settingsInfo.getDesc());
        // The icon is set on every bind because rows are recycled; without the else branch, a
        // reused view could keep a stale selected mark.
        if(position==selectPosition)
        {
        	holder.iconView.setImageResource(R.drawable.radio_selected);
        }else
        {
        	holder.iconView.setImageResource(R.drawable.radio_unselected);
        }
        return convertView;
    }

    // 数据填充,更新选择状态
    public void notifyDataSetChanged(int settingPosition,List<SpeedInfo> data)
    {
    	// Updating the index first means the following redraw marks the new row, so pass the
    	// matching data list in the same call.
    	selectPosition = settingPosition;
        mList = data;
        this.notifyDataSetChanged();
    }

    // 存放控件
    private class SpeedInfoViewHolder
    {
        // 文字
        public TextView nameView;
        // 图标
        public ImageView iconView;
    }

}
