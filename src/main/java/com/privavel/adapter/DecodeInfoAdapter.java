/*
 * Shows the decode choices as a radio-style list, each labelled with its description, with the row
 * at selectPosition marked as chosen. notifyDataSetChanged(int, List) swaps the list and the
 * selection in one redraw. Null lists become empty, and a caller can supply a different row
 * layout.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.DecodeInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "InflateParams"})
public class DecodeInfoAdapter extends BaseAdapter<DecodeInfo>{

    // The chosen row, zero at first. An index past the end leaves every row unselected.
    public int selectPosition = 0;

    // Row layout used by getView. It must contain textgrid_item_name and iv_icon.
    public int layoutid = R.layout.radio_textgrid_item_player;

    private class DecodeInfoViewHolder {
        public TextView nameView;
        public ImageView iconView;
    }

    public DecodeInfoAdapter(Context context, List<DecodeInfo> list) {

        super(context, list);
        // A null list is replaced with an empty one so the adapter can show nothing without
        // failing.
        if (list==null){
            mList = new ArrayList<DecodeInfo>();
        }
        else {
            mList = list;
        }
    }
    // Variant that inflates rows from resourceId, which needs the same two view ids.
    public DecodeInfoAdapter(Context context, List<DecodeInfo> list, int resourceId) {
        super(context, list);
        this.layoutid = resourceId;
        if (list==null){
            mList = new ArrayList<DecodeInfo>();
        }
        else {
            mList = list;
        }
    }

    @Override
    public int getCount() {
        // Returns zero for a null list, which notifyDataSetChanged can install.
        if (mList==null)return 0;
        return mList.size();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup view) {
        DecodeInfoViewHolder viewHolder;
        View v=null;
        // The holder is created once per inflated row and reused through the tag when Android
        // passes back a recycled convertView.
        if (convertView == null) {
            v = mInflater.inflate(layoutid, null);
            viewHolder = new DecodeInfoViewHolder();
            viewHolder.nameView = v.findViewById(R.id.textgrid_item_name);
            viewHolder.iconView = v.findViewById(R.id.iv_icon);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (DecodeInfoViewHolder) v.getTag();
        }

        // The label comes from the decode entry's description at this position.
        viewHolder.nameView.setText(mList.get(position).getDesc());
        // An icon is set in both branches because recycled rows keep their previous icon.
        if (position==selectPosition){
            viewHolder.iconView.setImageResource(R.drawable.radio_selected);
        }
        else {
            viewHolder.iconView.setImageResource(R.drawable.radio_unselected);
        }
        return v;
    }
    // Stores the new selection and list, then redraws every visible row.
    public void notifyDataSetChanged(int pos, List<DecodeInfo> datalist) {
        this.selectPosition = pos;
        this.mList = datalist;
        notifyDataSetChanged();
    }
    @Override
    public DecodeInfo getItem(int pos) {
        // Positions outside 0..size-1 return null instead of throwing.
        if (pos>=0 && pos<mList.size()) return mList.get(pos);
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
}
