package com.privavel.activity;

import android.view.View;

import app.util.helper.HttpRequestHelper;

public class SeriesDetailsActivityClosure13 implements View.OnClickListener {
    public final SeriesDetailsActivity seriesDetailsActivity;

    public SeriesDetailsActivityClosure13(SeriesDetailsActivity seriesDetailsActivity) {
        this.seriesDetailsActivity = seriesDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        HttpRequestHelper.log("onClick:", view, seriesDetailsActivity.logger);
        // Toggle the description between visible and gone
        if (seriesDetailsActivity.video_des.getVisibility() == 8) {
            seriesDetailsActivity.video_des.setVisibility(View.VISIBLE);
        } else {
            seriesDetailsActivity.video_des.setVisibility(View.GONE);
        }
    }
}
