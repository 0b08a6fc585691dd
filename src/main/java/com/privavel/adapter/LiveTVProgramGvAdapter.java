/*
 * Shows live channels as grid cells with a name, a favorite icon and a thumbnail loaded by Glide.
 * Both the icon and the thumbnail come from the channel alias: the icon from a lookup in
 * LiveChannelPresenter.favoriteAliases, the image URL from LiveChannelPresenter.domain. Items are
 * read from mList, which notifyDataSetChanged(List) replaces before redrawing. setSelect and
 * setSelectExt likewise redraw every cell.
 */
package com.privavel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.hutv.R;
import com.privavel.bean.http.LiveChannel;
import app.domain.LiveChannelPresenter;
import com.privavel.util.Logger;

import java.util.List;

/**
 * 这是频道列表的适配器类。
 */
public class LiveTVProgramGvAdapter extends BaseAdapter<LiveChannel> {

    public Logger logger = Logger.getInstance();

    public int[] bgs = new int[] {
            R.drawable.live_bg1,
            R.drawable.live_bg2,
            R.drawable.live_bg3,
            R.drawable.live_bg4,
            R.drawable.live_bg5,
            R.drawable.live_bg6,
            R.drawable.live_bg7,
            R.drawable.live_bg8,
            R.drawable.live_bg9
    };

    private class LiveTVProgramViewHolder {
        public ImageView bgView;   // 背景视图
        public ImageView thumbView;// 缩略视图
        public ImageView favView;  // 收藏或取消收藏的视图
        public TextView nameView;  // 频道名称视图
    }

    public LiveTVProgramGvAdapter(Context context, List<LiveChannel> programInfos) {
        super(context, programInfos);
        mList = programInfos;
    }

    /**
     * Empty or non-positive values set "0" and hide the view; 10 or more shows "10"; otherwise the
     * string is shown as given, so "7.5" stays "7.5" and "12" becomes "10". A value that does not
     * parse as a float throws NumberFormatException, which is caught and leaves the view as it
     * was.
     */
    private void setRantingval(TextView view, String rantingval) {
        try {
            if (TextUtils.isEmpty(rantingval) || Float.valueOf(rantingval) <= 0) {
                view.setText("0");
                view.setVisibility(View.INVISIBLE);
            } else {
                if (Float.valueOf(rantingval) >= 10f) {
                    view.setText("10");
                } else {
                    view.setText(rantingval);
                }
                view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LiveTVProgramViewHolder holder;

        if(convertView == null){
            holder = new LiveTVProgramViewHolder();

            convertView = mInflater.inflate(R.layout.item_channel_info, null);
            holder.bgView = convertView.findViewById(R.id.video_info_bg);
            // The background is set once at inflation; rebinding a recycled cell leaves it
            // unchanged.
            holder.bgView.setImageResource(R.drawable.live_bg2);

            holder.thumbView = convertView.findViewById(R.id.video_info_iv);
            holder.favView = convertView.findViewById(R.id.fav_view);
            holder.nameView = convertView.findViewById(R.id.video_info_name);

            convertView.setTag(holder);
        } else {
            holder = (LiveTVProgramViewHolder) convertView.getTag();
        }

        LiveChannel bean = mList.get(position);

        // 频道名称的显示
        holder.nameView.setText(bean.getDname());

        // 收藏的显示
        if(TextUtils.isEmpty(LiveChannelPresenter.favoriteAliases.get(bean.getAlias()))) {
            holder.favView.setImageResource(R.drawable.favorite_b);
        } else {
            holder.favView.setImageResource(R.drawable.favorite_b_sel);
        }

        // 频道图片的显示
        String alias = bean.getAlias();
        // The URL is domain + "pic/epg/" + alias + ".png"; alias "abc" gives domain +
        // "pic/epg/abc.png".
        if(!TextUtils.isEmpty(alias)) {
            Glide.with(mContext)
                    .load(LiveChannelPresenter.domain + "pic/epg/" + alias + ".png")
                    .placeholder(R.drawable.livetv)
                    .into(holder.thumbView);
        } else {
            // Without an alias the default drawable is loaded directly, which also replaces any
            // earlier request on the recycled view.
            Glide.with(mContext)
                    .load(R.drawable.livetv)
                    .into(holder.thumbView);
        }

        return convertView;
    }

    public void notifyDataSetChanged(List<LiveChannel> datas) {
        this.mList = datas;
        super.notifyDataSetChanged();
    }

    /**
     * Redraws every cell through notifyDataSetChanged.
     */
    public void setSelect(int postion, boolean haucus){
        notifyDataSetChanged();
    }

    public void setSelectExt(int firstVisibleItem, boolean focus, int postion) {
        notifyDataSetChanged();
    }
}
