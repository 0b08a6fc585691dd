package com.privavel.activity;

import app.view.VideoPlayer;

import app.util.helper.HttpRequestHelper;

public class LivePlayerNewActivityClosure33 implements VideoPlayer.VideoSizeListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure33(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onVideoSizeChanged(VideoPlayer vp, int width, int height) {
        HttpRequestHelper.log("onVideoSizeChanged:", width, "x", height, LivePlayerNewActivity.getLogger(this.this$0));
        LivePlayerNewActivity.setResolution(this.this$0, HttpRequestHelper.newBuilder("").append(width / 10).append("").append(height / 10).toString());
    }
}
