/*
 * Lists plain strings, each shown as the text of one row. Count, items and ids come from
 * BaseViewAdapter. getView inflates a resource_url_item row through getInflaterView once per new
 * row and reuses its holder on recycled rows. The list is kept exactly as passed in, with no null
 * substitution.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hutv.R;

import java.util.List;

public class DecodeSelectAdapter extends BaseViewAdapter<String> {

    public DecodeSelectAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * Caches the row's txt_content TextView so recycled rows skip findViewById.
     */
    private void initHolder(DecodeSelectViewHolder viewHolder, View view) {
        viewHolder.textView = view.findViewById(R.id.txt_content);
    }

    /**
     * Reads the string at position from mList, so position must be within its size.
     */
    @SuppressLint("NewApi") private void initHolderData(DecodeSelectViewHolder viewHolder, int position) {
        String decodeitem = mList.get(position);
        viewHolder.textView.setText(decodeitem);
    }

    public View getView(int position, View convertView, ViewGroup view) {
        View v;
        DecodeSelectViewHolder viewHolder;
        // A new row gets a holder stored in its tag. A recycled convertView returns its existing
        // holder.
        if (convertView == null) {
            viewHolder = new DecodeSelectViewHolder();
            v = getInflaterView(R.layout.resource_url_item);
            initHolder(viewHolder, v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (DecodeSelectViewHolder) convertView.getTag();
            v = convertView;
        }
        // Text is reset on every call, including for recycled rows that still show an older
        // string.
        initHolderData(viewHolder, position);
        return v;
    }

    class DecodeSelectViewHolder {
        public TextView textView;

        public DecodeSelectViewHolder() {
        }
    }
}
