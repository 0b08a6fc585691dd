/*
 * Lists live channel categories by their classify text, building the holder once per new row in
 * initHolder and binding the text in initHolderData on every getView call. A selected position is
 * kept in mPosition for callers, but getView does not read it. notifyDataSetChanged(int) stores it
 * and redraws, while setSelectedPosition only stores it.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.http.LiveCategory;

import java.util.List;

/**
 * 直播频道分类菜单数据适配器类
 */
public class LeftMenuAdapter extends BaseViewAdapter<LiveCategory> {

	/**
	 * -1 means no category is selected.
	 */
	public int mPosition = -1;

	private void initHolder(LeftMenuViewHolder viewHolder, View convertView) {
		viewHolder.nameView = convertView.findViewById(R.id.catgory_item_text);
	}

	@SuppressLint("NewApi")
	private void initHolderData(LeftMenuViewHolder viewHolder, int position) {
		// Reads the adapter's current mList, so position must lie within it.
		LiveCategory itemData = mList.get(position);

		viewHolder.nameView.setText(itemData.getClassify());
	}

	public LeftMenuAdapter(Context context, List<LiveCategory> list) {
		super(context, list);
	}

	public int getSelectedPosition() {
		return mPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeftMenuViewHolder holder = null;

		if (convertView == null) {
			holder = new LeftMenuViewHolder();

			convertView = mInflater.inflate(R.layout.catgory_item, null);

			initHolder(holder, convertView);

			convertView.setTag(holder);
		} else {
			holder = (LeftMenuViewHolder) convertView.getTag();
		}

		initHolderData(holder, position);

		return convertView;
	}

	public void notifyDataSetChanged(int position) {
		mPosition = position;
		super.notifyDataSetChanged();
	}

	/**
	 * Unlike notifyDataSetChanged(int), no redraw follows.
	 */
	public void setSelectedPosition(int position) {
		mPosition = position;
	}

	static class LeftMenuViewHolder {
		public TextView nameView;
	}
}
