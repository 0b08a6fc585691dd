/*
 * Renders SettingsInfo options as a single-choice radio list. Each row shows the option's
 * description plus an icon, and only the row at selectPosition gets the selected radio drawable.
 * The constructors turn a null list into an empty one, so counting and lookup work right away.
 * notifyDataSetChanged(int, List) sets the new selection and data together before redrawing, so
 * visible rows rebind against the same selected index.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.SettingsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置选项适配器
 */
@SuppressLint({"NewApi", "InflateParams"})
public class SettingsInfoAdapter extends BaseAdapter<SettingsInfo>{
     public int layoutid;
     // Index of the checked row; it defaults to 0, so the first option shows as selected until
     // told otherwise.
     public int selectPosition = 0;

     public SettingsInfoAdapter(Context context, List<SettingsInfo> data) {
        super(context, data);
        layoutid = R.layout.radio_textgrid_item_player;
        if (data == null)
        {
            mList = new ArrayList<SettingsInfo>();
        }
        else
        {
            mList = data;
        }
    }
     
     // The supplied layout must provide textgrid_item_name and iv_icon views, which getView binds.
     public SettingsInfoAdapter(Context context, List<SettingsInfo> data, int layoutid) {
         super(context, data);
         this.layoutid = layoutid;
         if (data == null)
         {
             mList = new ArrayList<SettingsInfo>();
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
    public SettingsInfo getItem(int position)
    {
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
        SettingsInfoViewHolder holder = null;
        if (convertView == null)
        {
            holder = new SettingsInfoViewHolder();
            convertView = mInflater.inflate(layoutid, null);
            holder.nameView = convertView.findViewById(R.id.textgrid_item_name);
            holder.iconView = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SettingsInfoViewHolder)convertView.getTag();
        }
        
        SettingsInfo settingsInfo = mList.get(position);
        holder.nameView.setText(settingsInfo.getDesc());
        // Both branches set the icon because recycled rows may still carry the other drawable,
        // e.g. with selectPosition 2, row 2 gets radio_selected and a reused row-0 view is reset
        // to radio_unselected.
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
    public void notifyDataSetChanged(int settingPosition,List<SettingsInfo> data)
    {
    	// The selection is stored before the redraw so that rows rebind with the new checked
    	// index.
    	selectPosition = settingPosition;
        mList = data;
        this.notifyDataSetChanged();
    }

    // 存放控件
    private class SettingsInfoViewHolder
    {
        // 文字
        public TextView nameView;
        // 图标
        public ImageView iconView;
    }

}
