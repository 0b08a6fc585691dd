/*
 * Shows the stream_err string alone in the stream error view; a null view is skipped.
 */
package com.privavel.activity;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;

public class LivePlayerNewShowStreamErr implements Runnable {
    public final LivePlayerNewStreamErrorListener listener;

    public LivePlayerNewShowStreamErr(LivePlayerNewStreamErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.mTvStreamErr != null) {
            this.listener.activity.mTvStreamErr.setText(HttpRequestHelper.newBuilder("").append(this.listener.activity.getString(R.string.stream_err)).toString());
        }
    }
}
