/*
 * Lists video categories by name and colours the selected row. The count and rows come from
 * categories, a list the adapter keeps separately, not from the one passed to the superclass. The
 * notifyDataSetChanged overloads replace that list, and the two-argument form also moves the
 * selection. focusSet switches the highlight on or off and redraws.
 */
package com.privavel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.helper.HttpRequestHelper;

import com.lanvelor.model.VodCateInfo;
import com.hutv.R;

import java.util.ArrayList;
import java.util.List;

public class CateListViewAdapter extends BaseAdapter<VodCateInfo> {
	/**
	 * Source of the count and every row. The constructor substitutes an empty list for null.
	 */
	public List<VodCateInfo> categories;
	/**
	 * When false, the selected row is drawn in the normal colour, so no row stands out.
	 */
	public boolean showFocus = true;
	/**
	 * Index of the row to highlight. It is not range-checked, so a value past the end highlights
	 * nothing.
	 */
	public int selectPosition = 0;

	private class CateViewHolder {
		public TextView textView;

	}

	public CateListViewAdapter(Context context, List<VodCateInfo> list) {
		super(context, list);
		if (list == null) {
			this.categories = new ArrayList<VodCateInfo>();
		} else {
			this.categories = list;
		}
	}

	/**
	 * The selection is stored before notifying so that the redrawn rows use the new position.
	 */
	public void notifyDataSetChanged(int pos, List<VodCateInfo> catelist) {
		this.selectPosition = pos;
		this.categories = catelist;

		notifyDataSetChanged();
	}

	public void notifyDataSetChanged(List<VodCateInfo> catelist) {

		this.categories = catelist;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CateViewHolder viewHolder;
		View view;
		// A fresh row caches its TextView in the tag. Recycled rows reuse that holder instead of
		// searching the view tree again.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.cate_list_item, null);
			viewHolder = new CateViewHolder();
			viewHolder.textView = view.findViewById(R.id.item_name);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (CateViewHolder) view.getTag();
		}

		// For example, with selectPosition 2 and showFocus false, row 2 gets color_F1F1F1 like
		// every other row. With showFocus true it gets colorPrimary.
		String name = categories.get(position).getCatename();
		viewHolder.textView.setText(name);
		// Highlight only the selected row, and only while focus is shown
		HttpRequestHelper.setTextColor(mContext,
				(position == selectPosition) ? (showFocus ? R.color.colorPrimary : R.color.color_F1F1F1) : R.color.color_F1F1F1, viewHolder.textView);

		return view;
	}

	@Override
	public VodCateInfo getItem(int pos) {
		// Returns null past the end instead of throwing. A negative pos is not checked and reaches
		// List.get.
		if (pos < this.categories.size()) {

			return this.categories.get(pos);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	public boolean isShowFocus() {
		return showFocus;
	}

	public void setShowFocus(boolean showFocus) {
		this.showFocus = showFocus;
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	/**
	 * Sets both values and then redraws once, so no intermediate state is drawn.
	 */
	public void focusSet(boolean showFocus, int selectPosition) {
		this.showFocus = showFocus;
		this.selectPosition = selectPosition;
		notifyDataSetChanged();

	}
}
