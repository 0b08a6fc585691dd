/*
 * Base list adapter of the app's ListView/GridView adapters. It keeps the context, an inflater for
 * the rows and the list of items in mList; count, items and ids come from mList (no list counts as
 * empty) with the position as the row id. Subclasses write getView and may keep their own list.
 */
package com.privavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
	public Context mContext;
	public LayoutInflater mInflater;
	public List<T> mList;

	public BaseAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mList = list;
	}

	@Override
	public int getCount() {
		return this.mList == null ? 0 : this.mList.size();
	}

	@Override
	public T getItem(int position) {
		return this.mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
