/*
 * Shows each VideoInfo of an episode list as an "Ep" label in a grid cell, using either a default
 * cell layout or one the caller supplies. Cells are recycled through a holder kept in the view
 * tag. New data arrives through notifyDataSetChanged(List), which swaps mList and then triggers a
 * redraw.
 */
package com.privavel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.model.VideoInfo;
import com.hutv.R;
import com.privavel.util.Logger;

import java.util.List;

/**
 * 剧集适配器
 */
public class SeriesGridAdapter extends BaseAdapter<VideoInfo>{
     public Logger logger = Logger.getInstance();
     public int layoutid;
     /**
      * Defaults to the first cell and is read back through getSelectPosition.
      */
     public int selectPosition = 0;
     
     public int getSelectPosition() {
		return selectPosition;
	}

	public SeriesGridAdapter(Context context, List<VideoInfo> data) {
        super(context, data);
        layoutid = R.layout.series_textgrid_item;
        mList = data;
    }
	/**
	 * Lets callers choose the cell layout, which must contain a TextView with id
	 * textgrid_item_name because getView looks it up there.
	 */
	public SeriesGridAdapter(Context context, List<VideoInfo> data,int layoutid) {
        super(context, data);
        this.layoutid = layoutid;
        mList = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	SeriesGridViewHolder holder = null;
        if (convertView == null)
        {
            holder = new SeriesGridViewHolder();
            convertView = mInflater.inflate(layoutid, null);
            holder.titleView = convertView.findViewById(R.id.textgrid_item_name);

            convertView.setTag(holder);
        }
        else
        {
            holder = (SeriesGridViewHolder)convertView.getTag();
        }
        
        final VideoInfo videoInfo = (VideoInfo) mList.get(position);
        // The label is "Ep" followed by the episode tag, e.g. a tag "03" shows "Ep03".
        holder.titleView.setText("Ep" + videoInfo.getEp_tag());
        return convertView;
    }

    // 数据填充
    public void notifyDataSetChanged(List<VideoInfo> data)
    {
        this.mList = data;
        super.notifyDataSetChanged();
    }

    // 存放控件
    private class SeriesGridViewHolder
    {
        // 标题
        public TextView titleView;
    }

}
