/*
 * Shows one radio-style row per channel URL item and marks the row at selectPosition with the
 * selected icon. A row's label is the resources string plus a 1-based index; the item's own data
 * is not read. notifyDataSetChanged(int, List) replaces the list and the selection together. The
 * three-argument constructor allows another row layout, which must contain the same two view ids.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.ChannelUrlItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "NewApi", "InflateParams" })
public class ChannelUrlItemAdapter extends BaseAdapter<ChannelUrlItem> {

	public int selectPosition = 0;

	// The default row layout. It is replaced only by the three-argument constructor.
	public int layoutid = R.layout.radio_textgrid_item_player;

	private class ChannelUrlItemViewHolder {
		public TextView nameView;
		public ImageView iconView;
	}

	public ChannelUrlItemAdapter(Context context, List<ChannelUrlItem> list) {

		super(context, list);
		// A null list becomes an empty one, so getCount and getItem work on an empty adapter.
		if (list == null) {
			mList = new ArrayList<ChannelUrlItem>();
		} else {
			mList = list;
		}
	}

	@Override
	public int getCount() {
		// Also covers a null list installed later through notifyDataSetChanged.
		if (mList == null)
			return 0;
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup view) {
		ChannelUrlItemViewHolder viewHolder;
		View v = null;
		if (convertView == null) {
			v = mInflater.inflate(layoutid, null);
			viewHolder = new ChannelUrlItemViewHolder();
			viewHolder.nameView = v.findViewById(R.id.textgrid_item_name);
			viewHolder.iconView = v.findViewById(R.id.iv_icon);
			v.setTag(viewHolder);
		} else {
			v = convertView;
			viewHolder = (ChannelUrlItemViewHolder) v.getTag();
		}

		// For example, position 0 is labelled with the resources string followed by " 1", and
		// position 4 with " 5".
		String Nstr = mContext.getResources().getString(R.string.resources) + " " + (position + 1);

		viewHolder.nameView.setText(Nstr);
		// Both branches set an icon, because a recycled row still shows the icon of the row it
		// last displayed.
		if (position == selectPosition) {
			viewHolder.iconView.setImageResource(R.drawable.radio_selected);
		} else {
			viewHolder.iconView.setImageResource(R.drawable.radio_unselected);
		}
		return v;
	}

	// Stores the selection and the list before redrawing. The list is kept as given, and getCount
	// copes with null.
	public void notifyDataSetChanged(int pos, List<ChannelUrlItem> datalist) {
		this.selectPosition = pos;
		this.mList = datalist;

		notifyDataSetChanged();
	}

	@Override
	public ChannelUrlItem getItem(int pos) {
		// Positions outside 0..size-1 return null instead of throwing.
		if (pos >= 0 && pos < mList.size())
			return mList.get(pos);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Same as the two-argument constructor, but rows are inflated from resourceId. That layout
	// must provide textgrid_item_name and iv_icon.
	public ChannelUrlItemAdapter(Context context, List<ChannelUrlItem> list, int resourceId) {
		super(context, list);
		this.layoutid = resourceId;
		if (list == null) {
			mList = new ArrayList<ChannelUrlItem>();
		} else {
			mList = list;
		}
	}
}
