/*
 * Logs each new video size and stores a resolution string on the activity. The string is built by
 * appending width / 10, an empty string and height / 10 to a builder. With integer division,
 * 1920x1080 appends 192 and then 108.
 */
package com.privavel.activity;

import app.view.VideoPlayer;

import app.util.helper.HttpRequestHelper;

public class LivePlayerNewVideoSizeListener implements VideoPlayer.VideoSizeListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewVideoSizeListener(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(VideoPlayer vp, int width, int height) {
        HttpRequestHelper.log("onVideoSizeChanged:", width, "x", height, LivePlayerNewActivity.getLogger(this.activity));
        LivePlayerNewActivity.setResolution(this.activity, HttpRequestHelper.newBuilder("").append(width / 10).append("").append(height / 10).toString());
    }
}
