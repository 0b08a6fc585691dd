/*
 * Shows date strings as rows, adding a leading zero to single-character values and coloring the
 * row whose position equals mOrder yellow. notifyDataSetChanged(int) sets that position and
 * redraws. mSelected is only stored and returned.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @class RightEpgDateAdapter
 * @describe RightEpgDateAdapter
 * @desc date adapter
 */
public class RightEpgDateAdapter extends BaseViewAdapter<String> {
	static class EpgDateHolder {
		public TextView textView;
		/**
		 * These text colors are read from the freshly inflated view and kept, so a recycled row
		 * can return to its layout colors.
		 */
		public ColorStateList defaultColors;
	}

	public int mSelected = -1;

	/**
	 * Defaults to 0, so the first row is yellow until another position is set.
	 */
	public int mOrder;

	public Context mContext;

	public RightEpgDateAdapter(Context context, List<String> data) {
		super(context, data);
		this.mContext = context;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		EpgDateHolder holder;
		if (v == null) {
			holder = new EpgDateHolder();
			v = mInflater.inflate(R.layout.catgory_item, null);
			initHolder(holder, v);
			v.setTag(holder);
		} else {
			holder = (EpgDateHolder) v.getTag();
		}

		// The color is reset on every bind because a recycled view may still be yellow from
		// another position.
		if (pos == mOrder) {
			holder.textView.setTextColor(Color.YELLOW);
		} else {
			holder.textView.setTextColor(holder.defaultColors);
		}
		initHolderData(holder, pos);

		return v;
	}

	private void initHolder(EpgDateHolder holder, View v) {
		holder.textView = v.findViewById(R.id.catgory_item_text);
		holder.defaultColors = holder.textView.getTextColors();
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	private void initHolderData(EpgDateHolder holder, int pos) {
		String data = mList.get(pos);
		new SimpleDateFormat("dd").format(new Date());
		// Values shorter than two characters get a leading zero, so "7" becomes "07"; a null value
		// is passed on to setText unchanged.
		if (data != null && data.length() < 2) {
			data = HttpRequestHelper.concat("0", data);
		}
		holder.textView.setText(data);
	}

	public int getmSelected() {
		return mSelected;
	}

	public void notifyDataSetChanged(int order) {
		this.mOrder = order;
		super.notifyDataSetChanged();
	}

	public void setmSelected(int mSelected) {
		this.mSelected = mSelected;
	}

}
