/*
 * Renders date rows with a month-day label and a weekday label. Both labels get the primary color
 * only for the row at selectPosition while showFocus is true; all other cases use the light color.
 * focusSet changes focus and selection together and redraws, and setShowFocus changes focus
 * without redrawing. notifyDataSetChanged(List) replaces the shown list.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;
import com.privavel.bean.http.RevDate;

import java.util.List;

/**
 * @class RevDateAdapter
 * @describe RevDateAdapter
 */
public class RevDateAdapter extends BaseViewAdapter<RevDate> {
	static class DateHolder {
		public TextView monthDay;
		public TextView weekText;
	}

	public Context mContext;
	/** show focus state */
	public boolean showFocus = true;
	/** show selected state */
	public int selectPosition = 0;

	public RevDateAdapter(Context context, List<RevDate> data) {
		super(context, data);
		this.mContext = context;
	}

	/** set focus state and select position */
	public void focusSet(boolean showFocus, int selectPosition) {
		this.showFocus = showFocus;
		this.selectPosition = selectPosition;
		notifyDataSetChanged();
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		DateHolder holder;
		if (v == null) {
			holder = new DateHolder();
			v = mInflater.inflate(R.layout.revdate_item, null);
			initHolder(holder, v);
			v.setTag(holder);
		} else {
			// Recycled rows reuse the holder saved in the view tag.
			holder = (DateHolder) v.getTag();
		}
		initHolderData(holder, pos);
		return v;
	}

	public boolean isShowFocus() {
		return showFocus;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/** notify data set after data refresh */
	public void notifyDataSetChanged(List<RevDate> data)
	{
		// The selection index is kept as it is; if the new list is shorter, the index can point
		// past the end and no row is highlighted.
		this.mList = data;
		super.notifyDataSetChanged();
	}

	public void setShowFocus(boolean showFocus) {
		this.showFocus = showFocus;
	}

	private void initHolder(DateHolder holder, View v) {
		holder.monthDay = v.findViewById(R.id.revdate_month_day);
		holder.weekText = v.findViewById(R.id.revdate_week);
	}

	@SuppressLint("NewApi")
	private void initHolderData(DateHolder holder, int pos) {
		RevDate data = mList.get(pos);
		holder.monthDay.setText(data.getDate());
		holder.weekText.setText(data.getW());

		// Both labels are recolored on every bind because a recycled row may carry the previous
		// row's highlight. For example, with selectPosition 2 and showFocus false, row 2 looks
		// like any other row.
		if (pos == selectPosition) {
			if (showFocus) {
				HttpRequestHelper.setTextColor(mContext, R.color.colorPrimary, holder.monthDay);
				HttpRequestHelper.setTextColor(mContext, R.color.colorPrimary, holder.weekText);
			} else {
				HttpRequestHelper.setTextColor(mContext, R.color.color_F1F1F1, holder.monthDay);
				HttpRequestHelper.setTextColor(mContext, R.color.color_F1F1F1, holder.weekText);
			}
		} else {
			HttpRequestHelper.setTextColor(mContext, R.color.color_F1F1F1, holder.monthDay);
			HttpRequestHelper.setTextColor(mContext, R.color.color_F1F1F1, holder.weekText);
		}
	}

}
