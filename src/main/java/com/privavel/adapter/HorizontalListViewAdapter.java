/*
 * Shows category names in a horizontal list, marking the row at selectPosition as selected and
 * asking it for focus, and giving it the bg_selected background only while bFocus is true. Items
 * come from its own categories list, read by getCount, getItem and getView. focusSet moves the
 * selection and redraws, and notifyDataSetChanged(int, List) replaces both the selection and the
 * list.
 */
package com.privavel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.model.VodCateInfo;
import com.hutv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目分类列表适配器类
 * 
 */
public class HorizontalListViewAdapter extends BaseAdapter<VodCateInfo> {

	private class HorizontalListViewHolder {
		public TextView nameView;
	}

	public boolean bFocus = false;
	public int selectPosition = 0;
	public List<VodCateInfo> categories;

	public HorizontalListViewAdapter(Context context, List<VodCateInfo> cates) {
		super(context, cates);
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if (cates == null) {
			categories = new ArrayList<VodCateInfo>();
		} else {
			categories = cates;
		}
	}

	public void focusSet(boolean focus, int initSeletedPositon) {
		bFocus = focus;
		selectPosition = initSeletedPositon;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		HorizontalListViewHolder holder;

		if (convertView == null) {
			holder = new HorizontalListViewHolder();
			convertView = mInflater.inflate(R.layout.horizontal_list_item, null);

			holder.nameView = convertView.findViewById(R.id.text_list_item);

			convertView.setTag(holder);
		} else {
			holder = (HorizontalListViewHolder) convertView.getTag();
		}

		VodCateInfo data = categories.get(position);

		holder.nameView.setText(data.getCatename());

		// The selected row is marked selected and asked for focus even when bFocus is false; only
		// its background depends on bFocus.
		if (position == selectPosition) {
			holder.nameView.setSelected(true);
			holder.nameView.requestFocus();
			if (bFocus) {
				convertView.setBackgroundResource(R.drawable.bg_selected);
			} else {
				convertView.setBackgroundResource(R.drawable.bg_unselected);
			}
		} else {
			// Other rows are reset because a recycled view may hold the selected state and
			// background of an earlier position.
			holder.nameView.setSelected(false);
			convertView.setBackgroundResource(R.drawable.bg_unselected);
		}

		return convertView;
	}

	public void notifyDataSetChanged(int pos, List<VodCateInfo> cates) {
		selectPosition = pos;
		categories = cates;

		super.notifyDataSetChanged();
	}

	@Override
	public VodCateInfo getItem(int i) {
		VodCateInfo info = null;
		// An index at or past the end gives null.
		if (i < categories.size()) {
			info = categories.get(i);
		}

		return info;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

}
