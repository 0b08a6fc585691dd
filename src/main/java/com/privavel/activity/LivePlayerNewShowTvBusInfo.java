/*
 * Builds a three-line status text from the activity's TvBus info, resolution, TvOnPrepared value
 * and buffering flag, where the flag is shown as 1 or 0 and a null info or resolution becomes
 * empty. For null info, resolution "1920x1080", value 1 and buffering on, the text is "tv \n
 * 1920x1080\npre 1 1".
 */
package com.privavel.activity;

import android.view.View;

import app.util.helper.HttpRequestHelper;

public class LivePlayerNewShowTvBusInfo implements Runnable {
    public final LivePlayerNewStreamInfoListener listener;

    public LivePlayerNewShowTvBusInfo(LivePlayerNewStreamInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String msg = HttpRequestHelper.newBuilder("tv ")
                .append(LivePlayerNewActivity.getTvBusInfo(this.listener.activity) != null ? LivePlayerNewActivity.getTvBusInfo(this.listener.activity).toString() : "").append("\n ")
                .append(LivePlayerNewActivity.getResolution(this.listener.activity) != null ? LivePlayerNewActivity.getResolution(this.listener.activity) : "")
                .append("\npre ").append(LivePlayerNewActivity.getTvOnPrepared(this.listener.activity)).append(" ")
                .append(LivePlayerNewActivity.isVideoBuffering(this.listener.activity) ? 1 : 0).toString();
        if (this.listener.activity.mTvTvBus != null) {
            // Visibility 0 is View.VISIBLE, so the view is made visible only when it is hidden or
            // gone.
            if (this.listener.activity.mTvTvBus.getVisibility() != 0) {
                this.listener.activity.mTvTvBus.setVisibility(View.VISIBLE);
            }
            this.listener.activity.mTvTvBus.setText(msg);
        }
    }
}
