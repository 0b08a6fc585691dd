/*
 * Lists programme-guide style choices as rows that show a description and a radio icon, with the
 * row at selectPosition drawn as selected. A null list from either constructor becomes an empty
 * list. notifyDataSetChanged(int, List) replaces both the selection and the list before redrawing.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.EpgStyleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目单样式
 */

@SuppressLint({ "NewApi", "InflateParams" })
public class EpgStyleInfoAdapter extends BaseAdapter<EpgStyleInfo> {


    // Index of the row drawn with the selected icon. It is not range-checked, so a value outside
    // the list leaves every row unselected.
    public int selectPosition = 0;

    // Row layout, replaceable through the second constructor; it must contain the
    // textgrid_item_name and iv_icon views.
    public int layoutid = R.layout.radio_textgrid_item_player;

    public EpgStyleInfoAdapter(Context context, List<EpgStyleInfo> list) {
        super(context, list);
        // A null list is replaced with an empty one, so getItem and getView never call size() on
        // null.
        if(list==null) {
            this.mList =  new ArrayList<EpgStyleInfo>();
        }else {
            mList = list;
        }

    }

    public EpgStyleInfoAdapter(Context context, List<EpgStyleInfo> list, int layoutId) {
        super(context, list);
        layoutid = layoutId;
        if(list==null) {
            this.mList =  new ArrayList<EpgStyleInfo>();
        }else {
            mList = list;
        }

    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public EpgStyleInfo getItem(int position) {
        // Out-of-range positions, including negative ones, return null instead of throwing.
        if(position >=0 && position < mList.size()) {
            return mList.get(position);
        }else {
            return null;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EpgStyleViewHolder holder;
        View v = convertView;
        if (v == null) {

            holder = new EpgStyleViewHolder();
            v = mInflater.inflate(layoutid, null);

            holder.name = v.findViewById(R.id.textgrid_item_name);
            holder.icon = v.findViewById(R.id.iv_icon);
            v.setTag(holder);
        } else {
            holder = (EpgStyleViewHolder) v.getTag();
        }
        holder.name.setText(mList.get(position).getDesc());
        // Every bind sets the icon one way or the other, so a recycled row never keeps the
        // selected icon of its previous position.
        if(position==selectPosition)
        {
            holder.icon.setImageResource(R.drawable.radio_selected);
        }else
        {
            holder.icon.setImageResource(R.drawable.radio_unselected);
        }
        return v;
    }

    // The list may be null here, in which case getCount reports 0.
    public void notifyDataSetChanged(int selectpos,List<EpgStyleInfo> list) {
        selectPosition = selectpos;
        mList = list;
        super.notifyDataSetChanged();
    }

    private class EpgStyleViewHolder {
        public TextView name;
        public ImageView icon;
    }

}
