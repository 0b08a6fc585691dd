/*
 * Lists live categories by their classify text, coloring the row at selectPosition with
 * colorPrimary while showFocus is true and the others with color_F1F1F1. Its own categories list
 * backs getCount, getItem and getView, and a null list at construction becomes an empty one.
 * focusSet and the notifyDataSetChanged overloads change state and redraw, while setShowFocus only
 * stores the flag, so the colors change at the next redraw.
 */
package com.privavel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;
import com.privavel.bean.http.LiveCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目分类列表适配器类
 * 
 */
public class LiveCateListViewAdapter extends BaseAdapter<LiveCategory> {

	private class LiveCateListViewHolder {
		public TextView nameView;
	}

	public boolean showFocus = true;
	public int selectPosition = 0;
	public List<LiveCategory> categories;

	public LiveCateListViewAdapter(Context context, List<LiveCategory> cates) {
		super(context, cates);
		// Null becomes an empty list so getCount returns 0.
		if (cates == null) {
			categories = new ArrayList<LiveCategory>();
		} else {
			categories = cates;
		}
	}

	public void focusSet(boolean focus, int initSeletedPositon) {
		showFocus = focus;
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
		LiveCateListViewHolder holder;
		
		if (convertView == null) {
			holder = new LiveCateListViewHolder();
			convertView = mInflater.inflate(R.layout.cate_list_item, null);

			holder.nameView = convertView.findViewById(R.id.item_name);

			convertView.setTag(holder);
		} else {
			holder = (LiveCateListViewHolder) convertView.getTag();
		}

		String name = categories.get(position).getClassify();

		holder.nameView.setText(name);

		// A selected row gets the plain color while showFocus is false, so the highlight shows
		// only when both match.
		if (position == selectPosition) {
			if (showFocus) {
				HttpRequestHelper.setTextColor(mContext, R.color.colorPrimary, holder.nameView);
			} else {
				HttpRequestHelper.setTextColor(mContext, R.color.color_F1F1F1, holder.nameView);
			}
		} else {
			// Every row is recolored because a recycled view may carry the highlight of an earlier
			// position.
			HttpRequestHelper.setTextColor(mContext, R.color.color_F1F1F1, holder.nameView);
		}
		
		return convertView;
	}

	public void notifyDataSetChanged(int pos, List<LiveCategory> cates) {
		selectPosition = pos;
		categories = cates;
		super.notifyDataSetChanged();
	}

	@Override
	public LiveCategory getItem(int i) {
		LiveCategory info = null;
		// An index at or past the end yields null.
		if (i < categories.size()) {
			info = categories.get(i);
		}

		return info;
	}
	
	public void notifyDataSetChanged(List<LiveCategory> datas) {
		categories = datas;
		super.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public boolean isShowFocus() {
		return showFocus;
	}

	/**
	 * Takes effect only at the next getView, for example after focusSet or a notifyDataSetChanged
	 * call.
	 */
	public void setShowFocus(boolean showFocus) {
		this.showFocus = showFocus;
	}

	
}
