/*
 * Fills list rows with a drama's name, its rating and a poster loaded through Glide, and reuses
 * row views through a holder stored in each view's tag. The rating is shown only when it parses as
 * a positive number, and it is capped at 10. The displayed list can be replaced as a whole through
 * notifyDataSetChanged(List).
 */
package com.privavel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.lanvelor.model.DramaInfo;
import com.hutv.R;
import com.privavel.util.Configs;
import com.privavel.util.Logger;
import com.privavel.view.roundimage.EasyRoundImageView;

import java.util.List;

public class DramaInfoAdapter extends BaseAdapter<DramaInfo> {
    public Logger logger = Logger.getInstance();
    public DramaInfoAdapter(Context context, List<DramaInfo> list) {
        super(context, list);
        // mList is assigned the caller's list reference, so getView reads rows from that same
        // list.
        mList = list;
    }

    /**
     * Empty, non-positive or non-numeric ratings hide the view but keep its layout space
     * (INVISIBLE, not GONE). Values of 10 or more show "10", and other values show the raw string,
     * so "7.50" stays "7.50" and "12" becomes "10".
     */
    private void setRantingval(TextView tv, String rtval) {
        try {
            if (TextUtils.isEmpty(rtval) || Float.valueOf(rtval) <= 0) {
                tv.setText("0");
                tv.setVisibility(View.INVISIBLE);
            } else {
                if (Float.valueOf(rtval) >= 10) {
                    tv.setText("10");
                } else {
                    tv.setText(rtval);
                }
                tv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            tv.setText("0");
            tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DramaInfoViewHolder holder;
        View v = convertView;
        if (v == null) {
            holder = new DramaInfoViewHolder();
            v = mInflater.inflate(R.layout.item_video_info, null);
            holder.image = v.findViewById(R.id.video_info_iv);
            holder.score = v.findViewById(R.id.video_info_score_tv);
            holder.name = v.findViewById(R.id.video_info_name);
            v.setTag(holder);
        } else {
            holder = (DramaInfoViewHolder) v.getTag();
            // A recycled row gets the default poster background again before its new image
            // request.
            holder.image.setBackgroundResource(R.drawable.default_movie_info_bg);
        }
        DramaInfo dramaInfo = mList.get(position);
        holder.name.setText(dramaInfo.getDname());

        //评论
        setRantingval(holder.score, dramaInfo.getRtval());


        EasyRoundImageView image = holder.image;
        // With no image name, clearing the view cancels any Glide request still pending from the
        // row's previous item, so that item's poster cannot arrive later.
        if (!TextUtils.isEmpty(dramaInfo.getImage())) {
            // The URL is Configs.VODPIC_URL followed by the trimmed image name, so stray
            // whitespace in the name does not reach the request.
            Glide.with(mContext).load(Configs.VODPIC_URL + dramaInfo.getImage().trim()).into(image);
        } else {
            Glide.with(mContext).clear(image);
        }
        return v;
    }

    /**
     * Replaces the backing list by reference and redraws, so getView reads positions from the new
     * list.
     */
    public void notifyDataSetChanged(List<DramaInfo> list) {
        mList = list;
        super.notifyDataSetChanged();
    }


    public void setSelect(int position, boolean isCenter) {
        notifyDataSetChanged();

    }

    public void setSelectExt(int position, boolean ext, int count) {
        notifyDataSetChanged();
    }

    private class DramaInfoViewHolder {
        public EasyRoundImageView image;
        public TextView score;
        public TextView name;
    }
}
