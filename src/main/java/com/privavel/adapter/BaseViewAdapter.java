/*
 * Base list adapter that reads its count, items and ids straight from mList, using the position as
 * the row id. Subclasses inflate their rows through getInflaterView.
 */
package com.privavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BaseViewAdapter<T> extends android.widget.BaseAdapter {
	public Context mContext;
	public LayoutInflater mInflater;
	public List<T> mList;

	public BaseViewAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mList = list;
	}

	public int getCount() {
		return this.mList.size();
	}

	public T getItem(int position) {
		return this.mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates with no parent, so the layout params of the resource's root element are not
	 * applied.
	 */
	public View getInflaterView(int resLayout) {
		return this.mInflater.inflate(resLayout, null);
	}
}
