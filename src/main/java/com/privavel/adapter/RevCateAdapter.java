/*
 * Renders category rows with a one-based number, a name and a remote icon. The name of the row at
 * selectPosition gets the primary color only while showFocus is true; every other row, and the
 * selected row without focus, uses the light color. focusSet and the notifyDataSetChanged
 * overloads change this state and redraw. setShowFocus changes it without redrawing, so the caller
 * must trigger a refresh to see it.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.helper.HttpRequestHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.hutv.R;
import com.privavel.bean.http.RevCateTvlist;

import java.util.List;

/**
 * @class RevCateAdapter
 * @describe RevCateAdapter
 */
public class RevCateAdapter extends BaseViewAdapter<RevCateTvlist> {
	static class CateHolder {
		public ImageView icon;
		public TextView orderText;
		public TextView nameText;
	}

	public Context mContext;
	/** show focus state */
	public boolean showFocus = true;
	/** show selected state */
	public int selectPosition = 0;

	public RevCateAdapter(Context context, List<RevCateTvlist> data) {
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
		CateHolder holder;
		if (v == null) {
			holder = new CateHolder();
			v = mInflater.inflate(R.layout.revcate_item, null);
			initHolder(holder, v);
			v.setTag(holder);
		} else {
			holder = (CateHolder) v.getTag();
			// A recycled row first shows the default icon, so the previous row's image is not left
			// visible while the new one loads.
			holder.icon.setImageResource(R.drawable.tv_icon);
		}
		initHolderData(holder, pos);
		return v;
	}

	public boolean isShowFocus() {
		return showFocus;
	}

	/** notify data set after data refresh */
	public void notifyDataSetChanged(int selectIndex, List<RevCateTvlist> data) {
		// Selection and list are replaced together, so one redraw reflects both.
		this.selectPosition = selectIndex;
		this.mList = data;
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged(List<RevCateTvlist> data)
	{
		this.mList = data;
		notifyDataSetChanged();
	}

	public void setShowFocus(boolean showFocus) {
		this.showFocus = showFocus;
	}

	private void initHolder(CateHolder holder, View v) {
		holder.icon = v.findViewById(R.id.revcate_item_ico);
		holder.orderText = v.findViewById(R.id.revcate_item_order_text);
		holder.nameText = v.findViewById(R.id.revcate_item_text);
	}

	@SuppressLint("NewApi")
	private void initHolderData(CateHolder holder, int pos) {
		RevCateTvlist data = mList.get(pos);
		holder.nameText.setText(data.getName());
		// Positions are zero-based, so the first row shows "1".
		holder.orderText.setText(""+(pos+1));
		// Glide loads the trimmed icon address into the row and shows tv_icon until the image
		// arrives. Trimming drops surrounding whitespace from the address.
		RequestBuilder icoImgReq = (RequestBuilder) Glide.with(
				mContext).load(data.getIco().trim()).placeholder(R.drawable.tv_icon);
		icoImgReq.into(holder.icon);

		if (pos == selectPosition) {
			if (showFocus) {
				HttpRequestHelper.setTextColor(mContext, R.color.colorPrimary, holder.nameText);
			} else {
				HttpRequestHelper.setTextColor(mContext, R.color.color_F1F1F1, holder.nameText);
			}
		} else {
			HttpRequestHelper.setTextColor(mContext, R.color.color_F1F1F1, holder.nameText);

		}
	}
}
