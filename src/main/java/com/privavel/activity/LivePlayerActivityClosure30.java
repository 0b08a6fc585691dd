/*
 * Logs each video size change and stores a compact resolution string on the activity, which the
 * stream-info debug label displays.
 */
package com.privavel.activity;

import app.util.helper.HttpRequestHelper;
import app.view.VideoPlayer;

public class LivePlayerActivityClosure30 implements VideoPlayer.VideoSizeListener {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure30(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(VideoPlayer videoPlayer, int width, int height) {
        HttpRequestHelper.log("onVideoSizeChanged:", width, "x", height, LivePlayerActivity.getLogger(this.activity));
        // Each dimension is divided by 10 and the two parts are joined with nothing between them,
        // so 1920x1080 becomes "192108" and 1280x720 becomes "12872".
        LivePlayerActivity.setResolution(this.activity, HttpRequestHelper.newBuilder("").append(width / 10).append("").append(height / 10).toString());
    }
}
