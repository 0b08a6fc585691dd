/*
 * Shows a list of strings as radio-style rows, each with a text label and an icon. The icon is
 * drawn selected only for the row at selectPosition. Rows are inflated from layoutid and keep a
 * holder in the view tag, so findViewById runs once per inflated view.
 * notifyDataSetChanged(position, list) replaces the selection and the list in one redraw.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hutv.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "InflateParams"})
public class RadioTextAdapter extends BaseAdapter<String> {

    // This is the index of the row drawn with the selected icon, and it starts at the first row.
    public int selectPosition = 0;

    public int layoutid = R.layout.radio_textgrid_item_player;

    /**
     * radioTextAdapter
     *
     * @param context context
     * @param list    list
     */
    public RadioTextAdapter(Context context, List<String> list) {
        super(context,list);
        // A null list is replaced with an empty one, so getItem's size check has a list to read.
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            this.mList = list;
        }
    }

    /**
     * radioTextAdapter
     *
     * @param context context
     * @param list    list
     * @param resId   layout id
     */
    public RadioTextAdapter(Context context, List<String> list, int resId) {
        super(context, list);
		// Replaces the default row layout for every later inflation in getView.
		this.layoutid = resId;
		if (list == null) {
            mList = new ArrayList<String>();
        } else {
            this.mList = list;
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public String getItem(int position) {
        // Positions out of range, negatives included, return null instead of throwing.
        if (position >= 0 && position < mList.size()) {
            return mList.get(position);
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
        RadioTextHolder holder;
        if (convertView == null) {
            holder = new RadioTextHolder();
            // Inflated without a parent, so the layout params on the XML root are not applied.
            convertView = mInflater.inflate(layoutid, null);
            holder.nameText = convertView.findViewById(R.id.textgrid_item_name);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (RadioTextHolder) convertView.getTag();
        }

        String data = mList.get(position);
        holder.nameText.setText(data);
        // The icon is reset on every bind because a recycled view may still show the previous
        // row's state.
        if (position == selectPosition) {
            holder.icon.setImageResource(R.drawable.radio_selected);
        } else {
            holder.icon.setImageResource(R.drawable.radio_unselected);
        }
        return convertView;
    }

    /**
     * notifyDataSetChanged
     *
     * @param position position
     * @param list     list
     */
    public void notifyDataSetChanged(int position, List<String> list) {
        this.selectPosition = position;
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * radio text holder
     */
    private class RadioTextHolder {
        public TextView nameText;
        public ImageView icon;
    }
}
