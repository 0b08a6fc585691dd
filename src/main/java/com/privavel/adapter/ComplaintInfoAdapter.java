/*
 * Shows a radio-style list of complaint options, each labelled with its name, with the row at
 * selectPosition marked as chosen. Callers change the list and the choice together through
 * notifyDataSetChanged(int, List). The constructors substitute an empty list for null and
 * optionally take another row layout.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.ComplaintInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "InflateParams"})
public class ComplaintInfoAdapter extends BaseAdapter<ComplaintInfo>{

    // The chosen row; the default is the first. It is not range-checked, so an index past the end
    // leaves every row unselected.
    public int selectPosition = 0;

    // Row layout used by getView. It must contain textgrid_item_name and iv_icon.
    public int layoutid = R.layout.radio_textgrid_item_player;

    private class ComplaintInfoViewHolder {
        public TextView nameView;
        public ImageView iconView;
    }

    public ComplaintInfoAdapter(Context context, List<ComplaintInfo> list) {

        super(context, list);
        // Replacing null with an empty list keeps getCount and getItem from failing on an empty
        // adapter.
        if (list==null){
            mList = new ArrayList<ComplaintInfo>();
        }
        else {
            mList = list;
        }
    }
    // Variant for a caller-supplied row layout, which needs the same two view ids.
    public ComplaintInfoAdapter(Context context, List<ComplaintInfo> list, int resourceId) {
        super(context, list);
        this.layoutid = resourceId;
        if (list==null){
            mList = new ArrayList<ComplaintInfo>();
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
        ComplaintInfoViewHolder viewHolder;
        View v=null;
        // A new row stores its views in a holder tag. A recycled row takes them back from the tag.
        if (convertView == null) {
            v = mInflater.inflate(layoutid, null);
            viewHolder = new ComplaintInfoViewHolder();
            viewHolder.nameView = v.findViewById(R.id.textgrid_item_name);
            viewHolder.iconView = v.findViewById(R.id.iv_icon);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ComplaintInfoViewHolder) v.getTag();
        }
        // Each row shows the name of the complaint at that position.
        ComplaintInfo info = mList.get(position);
        viewHolder.nameView.setText(info.getName());
        // The icon is set in both branches because a recycled row keeps its previous icon.
        if (position==selectPosition){
            viewHolder.iconView.setImageResource(R.drawable.radio_selected);
        }
        else {
            viewHolder.iconView.setImageResource(R.drawable.radio_unselected);
        }
        return v;
    }
    public void notifyDataSetChanged(int pos, List<ComplaintInfo> datalist) {
        this.selectPosition = pos;
        // The given list is stored as is, so the caller's later changes to it show on the next
        // redraw.
        this.mList = datalist;
        notifyDataSetChanged();
    }
    @Override
    public ComplaintInfo getItem(int pos) {
        // Positions outside 0..size-1 return null.
        if (pos>=0 && pos<mList.size()) return mList.get(pos);
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
}
