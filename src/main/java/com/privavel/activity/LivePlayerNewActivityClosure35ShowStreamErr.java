package com.privavel.activity;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;

public class LivePlayerNewActivityClosure35ShowStreamErr implements Runnable {
    public final LivePlayerNewActivityClosure35 listener;

    public LivePlayerNewActivityClosure35ShowStreamErr(LivePlayerNewActivityClosure35 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.mTvStreamErr != null) {
            this.listener.activity.mTvStreamErr.setText(HttpRequestHelper.newBuilder("").append(this.listener.activity.getString(R.string.stream_err)).toString());
        }
    }
}
