/*
 * Shows the series description while the view holding this listener has focus and hides it when
 * focus leaves. z is the new focus state, and each change is logged.
 */
package com.privavel.activity;

import android.view.View;

public class SeriesDetailsDescriptionFocusListener implements View.OnFocusChangeListener {
    public final SeriesDetailsActivity seriesDetailsActivity;

    public SeriesDetailsDescriptionFocusListener(SeriesDetailsActivity seriesDetailsActivity) {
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
