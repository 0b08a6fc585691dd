/*
 * On each click, logs the clicked view and flips the series description between shown and gone.
 */
package com.privavel.activity;

import android.view.View;

import app.util.helper.HttpRequestHelper;

public class SeriesDetailsDescriptionClickListener implements View.OnClickListener {
    public final SeriesDetailsActivity seriesDetailsActivity;

    public SeriesDetailsDescriptionClickListener(SeriesDetailsActivity seriesDetailsActivity) {
        this.seriesDetailsActivity = seriesDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        HttpRequestHelper.log("onClick:", view, seriesDetailsActivity.logger);
        // Toggle the description between visible and gone
        if (seriesDetailsActivity.video_des.getVisibility() == 8) {
            // 8 is View.GONE, so only a gone description is made visible. An invisible one is set
            // to GONE instead.
            seriesDetailsActivity.video_des.setVisibility(View.VISIBLE);
        } else {
            seriesDetailsActivity.video_des.setVisibility(View.GONE);
        }
    }
}
