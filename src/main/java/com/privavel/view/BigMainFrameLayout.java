/*
 * Shows a drama's name and its cover image. The two-argument constructor inflates the layout into
 * this frame, then onFinishInflate finds the image and title views. setDramaInfo or the individual
 * setters fill those views, and Glide loads covers over a default placeholder. The view references
 * stay null until onFinishInflate has run.
 */
package com.privavel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.lanvelor.model.DramaInfo;
import com.hutv.R;
import com.privavel.util.Configs;
import com.privavel.view.roundimage.EasyRoundImageView;

/**
 * 显示电影名和电影封面的控件。
 */
public class BigMainFrameLayout extends FrameLayout {

    public EasyRoundImageView big_bg_iv;
    public TextView name_tv;
    public View view;
    public DramaInfo dramaInfo;

    /**
     * Inflates no layout, so this constructor sets no child view fields.
     */
    public BigMainFrameLayout(Context context) {
        super(context);

    }

    public BigMainFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the children are added to this frame, and the returned view is
        // this frame itself.
        view = LayoutInflater.from(context).inflate(R.layout.view_big_main_framelayout, this, true);
    }

    public DramaInfo getDramaInfo() {
        return dramaInfo;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        try {
            big_bg_iv = findViewById(R.id.big_bg_iv);
            name_tv = findViewById(R.id.name_tv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null info is ignored and the previous dramaInfo is kept. The cover is requested only when
     * the image path is non-empty and the image view exists. Its address is Configs.VODPIC_URL
     * followed by the trimmed path, so " a.jpg " loads the base plus "a.jpg".
     */
    public void setDramaInfo(DramaInfo info) {
        if (info == null) {
            return;
        }
        dramaInfo = info;

        name_tv.setText(info.getDname());

        if (!TextUtils.isEmpty(info.getImage()) && big_bg_iv != null) {
            ((RequestBuilder) Glide.with(this).load(Configs.VODPIC_URL + info.getImage().trim()).placeholder(R.drawable.default_main_big_bg)).into(big_bg_iv);
        }
    }

    public void setImageResource(int id) {
        big_bg_iv.setImageResource(id);
    }

    /**
     * Unlike setDramaInfo, url is used as the full address after trimming, with no base prefix.
     */
    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url) && big_bg_iv != null) {
            ((RequestBuilder) Glide.with(this).load(url.trim()).placeholder(R.drawable.default_main_big_bg)).into(big_bg_iv);
        }
    }

    public void setTitleText(String titleName) {
        name_tv.setText(titleName);
    }

    public void setTitleTextColor(int color) {
        name_tv.setTextColor(color);
    }

    public void setTitleTextSize(float sp) {
        name_tv.setTextSize(sp);
    }
}
