package com.privavel.activity;

import android.view.View;

public class SeriesDetailsActivityClosure12 implements View.OnFocusChangeListener {
    public final SeriesDetailsActivity seriesDetailsActivity;

    public SeriesDetailsActivityClosure12(SeriesDetailsActivity seriesDetailsActivity) {
        this.seriesDetailsActivity = seriesDetailsActivity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        seriesDetailsActivity.logger.log("onFocusChange:" + z);
        if (z) {
            seriesDetailsActivity.video_des.setVisibility(View.VISIBLE);
        } else {
            seriesDetailsActivity.video_des.setVisibility(View.GONE);
        }
    }
}
