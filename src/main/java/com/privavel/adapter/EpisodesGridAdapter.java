/*
 * Fills a grid with one text cell per VideoInfo, showing its episode tag, and reuses inflated
 * cells through a holder kept as the view tag. The list can be swapped with
 * notifyDataSetChanged(List), which replaces mList before asking the base class to redraw.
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
 * 文字 GridView 列表适配器
 */
public class EpisodesGridAdapter extends BaseAdapter<VideoInfo> {
	public Logger logger = Logger.getInstance();
	
	/**
	 * Position kept for callers to read back; getView never reads it, so changing it alters no
	 * cell.
	 */
	public int selectPosition=0;
	
	private class EpisodesGridViewHolder {
		public TextView nameView;
	}
	
	public EpisodesGridAdapter(Context context, List<VideoInfo> videoInfos) {
		super(context, videoInfos);
		mList = videoInfos;
	}
	
	public int getSelectPosition() {
		return selectPosition;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		EpisodesGridViewHolder holder;
		
		// Inflation and findViewById run once per new cell; recycled cells take the holder from
		// their tag, so only the text is rebound.
		if(convertView == null){
			holder = new EpisodesGridViewHolder();
			convertView=mInflater.inflate(R.layout.series_textgrid_item, null);
			holder.nameView = convertView.findViewById(R.id.textgrid_item_name);
			convertView.setTag(holder);
		}else{
			holder = (EpisodesGridViewHolder) convertView.getTag();
		}
		
		VideoInfo videoInfo = mList.get(position);
		holder.nameView.setText(videoInfo.getEp_tag());
		
		return convertView;
	}

	public void notifyDataSetChanged(List<VideoInfo> datas) {
		// The list is replaced before the redraw so that getView reads the new items.
		this.mList = datas;
		
		super.notifyDataSetChanged();
	}
}
