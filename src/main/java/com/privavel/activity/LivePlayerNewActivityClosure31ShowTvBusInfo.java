package com.privavel.activity;

import android.view.View;

import app.util.helper.HttpRequestHelper;

public class LivePlayerNewActivityClosure31ShowTvBusInfo implements Runnable {
    public final LivePlayerNewActivityClosure31 this$1;

    public LivePlayerNewActivityClosure31ShowTvBusInfo(LivePlayerNewActivityClosure31 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        String msg = HttpRequestHelper.newBuilder("tv ")
                .append(LivePlayerNewActivity.getTvBusInfo(this.this$1.this$0) != null ? LivePlayerNewActivity.getTvBusInfo(this.this$1.this$0).toString() : "").append("\n ")
                .append(LivePlayerNewActivity.getResolution(this.this$1.this$0) != null ? LivePlayerNewActivity.getResolution(this.this$1.this$0) : "")
                .append("\npre ").append(LivePlayerNewActivity.getTvOnPrepared(this.this$1.this$0)).append(" ")
                .append(LivePlayerNewActivity.isVideoBuffering(this.this$1.this$0) ? 1 : 0).toString();
        if (this.this$1.this$0.mTvTvBus != null) {
            if (this.this$1.this$0.mTvTvBus.getVisibility() != 0) {
                this.this$1.this$0.mTvTvBus.setVisibility(View.VISIBLE);
            }
            this.this$1.this$0.mTvTvBus.setText(msg);
        }
    }
}
