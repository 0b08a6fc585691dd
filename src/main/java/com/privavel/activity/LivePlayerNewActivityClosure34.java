package com.privavel.activity;

import app.view.VideoPlayer;

import app.util.helper.HttpRequestHelper;

public class LivePlayerNewActivityClosure34 implements VideoPlayer.ErrorListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure34(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onError(VideoPlayer vp, int what, int extra) {
        LivePlayerNewActivity.setOnError(this.this$0, true);
        HttpRequestHelper.log("onError:", what, " ", extra, LivePlayerNewActivity.getLogger(this.this$0));
        this.this$0.runOnUiThread(new LivePlayerNewActivityClosure34ShowPlayerErr(this, what, extra));
        if (LivePlayerNewActivity.getWorkHandler(this.this$0) != null) {
            LivePlayerNewActivity.getWorkHandler(this.this$0).removeMessages(this.this$0.MSG_PRINT_FPS);
        }
        return false;
    }
}
