/*
 * Shows season names in a grid, coloring the row at selectPosition with the primary color and the
 * others with the light color. It keeps its own seasonInfoes list, and getCount, getItem and
 * getView all read that list. notifyDataSetChanged(position, list) replaces the selection and the
 * list together before redrawing.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;
import com.privavel.bean.SeasonInfo;

import java.util.ArrayList;
import java.util.List;

/** @describe SeasonGridViewAdapter */
@SuppressLint({"NewApi", "InflateParams"})
public class SeasonGridViewAdapter extends BaseAdapter<SeasonInfo> {

	public int selectPosition = 0;

	public int layoutid = R.layout.item_season_info;

	// This is the list the adapter displays; a null constructor argument becomes an empty list.
	public List<SeasonInfo> seasonInfoes;

	/**
	 * seasongridviewAdapter
	 * 
	 * @param context context
	 * @param list list
	 */
	public SeasonGridViewAdapter(Context context, List<SeasonInfo> list) {
		super(context,list);
		if (list == null) {
			seasonInfoes = new ArrayList<SeasonInfo>();
		} else {
			this.seasonInfoes = list;
		}
	}

	/**
	 * seasongridviewAdapter
	 * 
	 * @param context context
	 * @param list list
	 * @param resId layout id
	 */
	public SeasonGridViewAdapter(Context context, List<SeasonInfo> list, int resId) {
		super(context, list);
		// Replaces the default item_season_info layout for inflation in getView.
		this.layoutid = resId;
		if (list == null) {
			seasonInfoes = new ArrayList<SeasonInfo>();
		} else {
			this.seasonInfoes = list;
		}
	}

	@Override
	public int getCount() {
		return seasonInfoes == null ? 0 : seasonInfoes.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public SeasonInfo getItem(int position) {
		// Returns null for any position outside 0 to size-1 instead of throwing.
		if (position >= 0 && position < seasonInfoes.size()) {
			return seasonInfoes.get(position);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeasonHolder holder;
		if (convertView == null) {
			holder = new SeasonHolder();
			convertView = mInflater.inflate(layoutid, null);
			holder.seasonText = convertView.findViewById(R.id.season_tv);
			convertView.setTag(holder);
		} else {
			holder = (SeasonHolder) convertView.getTag();
		}

		SeasonInfo data = seasonInfoes.get(position);
		holder.seasonText.setText(data.getSeasonName());
		// The color is set on every bind because a recycled view may still show the previous
		// highlight. With selectPosition 0, only the first season is highlighted.
		if (position == selectPosition) {
			HttpRequestHelper.setTextColor(mContext, R.color.colorPrimary, holder.seasonText);
		} else {
			HttpRequestHelper.setTextColor(mContext, R.color.color_F1F1F1, holder.seasonText);

		}
		return convertView;
	}

	/**
	 * notifyDataSetChanged
	 * 
	 * @param position position
	 * @param list list
	 */
	public void notifyDataSetChanged(int position, List<SeasonInfo> list) {
		this.selectPosition = position;
		this.seasonInfoes = list;
		notifyDataSetChanged();
	}

	private class SeasonHolder {
		public TextView seasonText;
	}
}
