/*
 * Lists filter names, coloring the row at selectPosition with colorPrimary while showFocus is true
 * and every other row, or all rows when showFocus is false, with color_F1F1F1. The adapter keeps
 * its own list in filterInfoss, which getCount, getItem and getView all read, so the
 * notifyDataSetChanged overloads that replace it change what is shown. focusSet changes the flag
 * and the highlighted position, then redraws.
 */
package com.privavel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;
import com.privavel.bean.FilterInfo;

import java.util.List;

/**
 * 视频分类排序
 * 
 */
public class FilterAdapter extends BaseAdapter<FilterInfo> {

	private class FilterViewHolder {
		public TextView nameView;
	}

	public boolean showFocus = true;
	/**
	 * Overwritten by the constructor's initPosition; -1 matches no row, so nothing is highlighted.
	 */
	public int selectPosition = -1;
	public List<FilterInfo> filterInfoss;

	public FilterAdapter(Context context, List<FilterInfo> filterInfoss, int initPosition) {
		super(context, filterInfoss);
		selectPosition = initPosition;
		this.filterInfoss=filterInfoss;
	}

	public void focusSet(boolean showFocus, int position) {
		this.showFocus = showFocus;
		selectPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return filterInfoss.size();
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		FilterViewHolder holder;

		if (convertView == null) {
			holder = new FilterViewHolder();
			convertView = mInflater.inflate(R.layout.filter_list_item, null);

			holder.nameView = convertView.findViewById(R.id.item_name);

			convertView.setTag(holder);
		} else {
			holder = (FilterViewHolder) convertView.getTag();
		}

		FilterInfo info = filterInfoss.get(position);

		// 分类排序的名称显示
		holder.nameView.setText(info.getName());

		// 分类焦点的显示
		if (position == selectPosition) {
			if (showFocus) {
				HttpRequestHelper.setTextColor(mContext, R.color.colorPrimary, holder.nameView);
			} else {
				HttpRequestHelper.setTextColor(mContext, R.color.color_F1F1F1, holder.nameView);
			}
		} else {
			// Unselected rows are always recolored because a recycled view may carry the highlight
			// of its earlier position.
			HttpRequestHelper.setTextColor(mContext, R.color.color_F1F1F1, holder.nameView);
		}

		return convertView;
	}

	public void notifyDataSetChanged(int pos, List<FilterInfo> infos) {
		selectPosition = pos;
		filterInfoss=infos;
		super.notifyDataSetChanged();
	}

	@Override
	public FilterInfo getItem(int i) {
		FilterInfo info = null;
		// An index at or past the end returns null instead of throwing.
		if (i < filterInfoss.size()) {
			info = filterInfoss.get(i);
		}

		return info;
	}
	
	public void notifyDataSetChanged(List<FilterInfo> datas) {
		filterInfoss=datas;
		super.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int i) {
		// The position itself serves as the id.
		return i;
	}

}
