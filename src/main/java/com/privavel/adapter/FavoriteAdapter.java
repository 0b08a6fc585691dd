/*
 * Shows favorite dramas as rows with name, score and a Glide-loaded thumbnail, and tracks an edit
 * mode through deleteDramaIdSet, the set of drama ids whose delete marker is visible. getView
 * rebinds every field of a recycled row from its item, including the marker, so the set decides
 * what each row shows. updateView toggles one id and its row's marker directly without a full
 * redraw, while clearDeleteState and notifyDataSetChanged(List) empty the set. Callers get the
 * live set from getDeleteDramaIdSet, so changes they make to it show at the next redraw.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.hutv.R;
import com.privavel.bean.DramaFavorite;
import com.privavel.util.Configs;
import com.privavel.util.Logger;
import com.privavel.view.roundimage.EasyRoundImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 这是收藏界面的适配器类。
 */

@SuppressLint("NewApi")
public class FavoriteAdapter extends BaseAdapter<DramaFavorite> {

    public Logger logger = Logger.getInstance();
    /**
     * Ids marked for deletion; with {3, 7}, the rows for drama ids 3 and 7 show their delete view
     * and every other row hides it.
     */
    public Set<Integer> deleteDramaIdSet = new HashSet<>();

    private class FavoriteViewHolder {
        public View deleteView;
        public EasyRoundImageView thumbView;
        public TextView scoreView;
        public TextView nameView;
    }

    public FavoriteAdapter(Context context, List<DramaFavorite> videoInfos) {
        super(context, videoInfos);
        deleteDramaIdSet.clear();
        mList = videoInfos;
    }

    public void clearDeleteState() {
        // Redraws only when something was marked, so an empty set triggers no refresh.
        if (!deleteDramaIdSet.isEmpty()) {
            deleteDramaIdSet.clear();
            notifyDataSetChanged();
        }
    }

    public Set<Integer> getDeleteDramaIdSet() {
        return deleteDramaIdSet;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        FavoriteViewHolder holder;

        if (convertView == null) {
            holder = new FavoriteViewHolder();

            convertView = mInflater.inflate(R.layout.item_video_info, null);

            holder.deleteView = convertView.findViewById(R.id.delete_view);
            holder.thumbView = convertView.findViewById(R.id.video_info_iv);
            holder.scoreView = convertView.findViewById(R.id.video_info_score_tv);
            holder.nameView = convertView.findViewById(R.id.video_info_name);

            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }

        DramaFavorite bean = mList.get(position);

        // 视频名称的显示
        holder.nameView.setText(bean.getDramaname());

        // 视频评分的显示
        if (bean.getScore() > 0) {
            // A score of zero or below hides the text with INVISIBLE, which keeps its layout space
            // so rows stay aligned.
            String score = String.valueOf(bean.getScore());
            holder.scoreView.setText(score);
            holder.scoreView.setVisibility(View.VISIBLE);
        } else {
            holder.scoreView.setVisibility(View.INVISIBLE);
        }

        // 视频图片的显示
        if(!TextUtils.isEmpty(bean.getImage())){
            // The trimmed image name is appended to Configs.VODPIC_URL to form the URL.
            Glide.with(mContext)
                    .load(Configs.VODPIC_URL + bean.getImage().trim())
                    .placeholder(R.drawable.pic_loading)
                    .into(holder.thumbView);
        } else {
            // Loading a null model still issues a request into the view, replacing any earlier
            // request on it, so a recycled row shows the placeholder instead of the previous
            // item's picture.
            Glide.with(mContext)
                    .load((String) null)
                    .placeholder(R.drawable.pic_loading)
                    .into(holder.thumbView);
        }

        // 在编辑模式下，视频删除按钮的显示
        if (deleteDramaIdSet.contains(bean.getId())) {
            // Both branches set visibility because a recycled row may still carry the marker of
            // its earlier item.
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void notifyDataSetChanged(List<DramaFavorite> datas) {
        // A new list makes the marked ids stale, so the set is cleared before the redraw.
        deleteDramaIdSet.clear();

        this.mList = datas;

        super.notifyDataSetChanged();
    }

    /**
     * 更新列表数据项的视图显示
     * 
     * @param itemView  视频项的View对象
     * @param history   视频项的收藏信息对象
     */
    public void updateView(View itemView, DramaFavorite history) {
        // A null view leaves both the set and the display unchanged.
        if (itemView == null) return;

        // The tag is cast to FavoriteViewHolder, so itemView must be a row created by getView.
        FavoriteViewHolder holder = (FavoriteViewHolder) itemView.getTag();

        holder.deleteView = itemView.findViewById(R.id.delete_view);
        holder.thumbView = itemView.findViewById(R.id.video_info_iv);
        holder.scoreView = itemView.findViewById(R.id.video_info_score_tv);
        holder.nameView = itemView.findViewById(R.id.video_info_name);

        // Toggles the id: the first call on an unmarked drama adds it and shows the marker, a
        // second call removes it and hides the marker; only this row is redrawn now, and later
        // getView calls read the same set.
        if (deleteDramaIdSet.contains(history.getId())) {
            deleteDramaIdSet.remove(history.getId());
            holder.deleteView.setVisibility(View.GONE);
        }
        else {
            deleteDramaIdSet.add(history.getId());
            holder.deleteView.setVisibility(View.VISIBLE);
        }
    }
}
