package com.privavel.activity;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;

public class LivePlayerNewActivityClosure35ShowStreamErr implements Runnable {
    public final LivePlayerNewActivityClosure35 this$1;

    public LivePlayerNewActivityClosure35ShowStreamErr(LivePlayerNewActivityClosure35 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.this$0.mTvStreamErr != null) {
            this.this$1.this$0.mTvStreamErr.setText(HttpRequestHelper.newBuilder("").append(this.this$1.this$0.getString(R.string.stream_err)).toString());
        }
    }
}
