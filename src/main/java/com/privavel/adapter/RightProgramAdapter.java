/*
 * Lists live channels with a number, a name, a logo and a favorite mark. The channel whose order
 * equals mOrder shows a blank number on the playing background instead of its number. Glide
 * fetches each logo from a path built from LiveChannelPresenter.domain and the channel alias. The
 * favorite mark comes from LiveChannelPresenter.favoriteAliases, keyed by alias.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.domain.LiveChannelPresenter;

import com.hutv.R;
import com.privavel.bean.http.LiveChannel;

import java.util.List;

public class RightProgramAdapter extends BaseViewAdapter<LiveChannel> {
	static class ProgramHolder {
		public ImageView icon;
		public ImageView favoriteIcon;
		public TextView orderText;
		public TextView nameText;
	}

	public Context mContext;
	/**
	 * Order string of the highlighted channel, compared by equals with each channel's getOrder.
	 */
	public String mOrder = "";

	public RightProgramAdapter(Context context, List<LiveChannel> data, String order) {
		super(context, data);
		this.mOrder = order;
		this.mContext = context;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		ProgramHolder holder;
		if (v == null) {
			holder = new ProgramHolder();
			v = mInflater.inflate(R.layout.catgory_program_item, null);
			initHolder(holder, v);
			v.setTag(holder);
		} else {
			holder = (ProgramHolder) v.getTag();
		}
		initHolderData(holder, pos);
		return v;
	}

	public void notifyDataSetChanged(String order) {
		this.mOrder = order;
		super.notifyDataSetChanged();
	}

	public void notifyDataSetChanged(List<LiveChannel> data)
	{
		this.mList = data;
		super.notifyDataSetChanged();
	}
	private void initHolder(ProgramHolder holder, View v) {
		holder.icon = v.findViewById(R.id.catgory_program_item_ico);
		holder.orderText = v.findViewById(R.id.catgory_program_item_order_text);
		holder.nameText = v.findViewById(R.id.catgory_program_item_text);
		holder.favoriteIcon=v.findViewById(R.id.favorite_program_item_ico);
	}



	@SuppressLint("NewApi")
	private void initHolderData(ProgramHolder holder, int pos) {
		LiveChannel data = mList.get(pos);
		if (data.getOrder().equals(mOrder)) {
			holder.orderText.setText("");
			// The background is set in both branches, so a recycled row never keeps the look of
			// the row it showed before.
			holder.orderText.setBackground(mContext.getResources().getDrawable(
					R.drawable.item_order_bg_play));
		} else {
			holder.orderText.setText(data.getOrder());
			holder.orderText.setBackground(mContext.getResources().getDrawable(
					R.drawable.item_order_bg));
		}
		holder.nameText.setText(data.getDname());
		// For alias "abc" the address is domain + "pic/epg/abc.png", and tv_icon shows until the
		// image loads.
		RequestBuilder icoImgReq = (RequestBuilder) Glide
				.with(mContext)
				.load(LiveChannelPresenter.domain+"pic/epg/" + data.getAlias().trim() + ".png").placeholder(R.drawable.tv_icon);
		icoImgReq.into(holder.icon);


		// A missing or empty map value counts as not favorite; any non-empty value shows the
		// selected favorite icon.
		if(TextUtils.isEmpty((String) LiveChannelPresenter.favoriteAliases.get(data.getAlias())))
		{
			holder.favoriteIcon.setImageResource(R.drawable.favorite_b);
		}else{
			holder.favoriteIcon.setImageResource(R.drawable.favorite_b_sel);
		}
	}
}
