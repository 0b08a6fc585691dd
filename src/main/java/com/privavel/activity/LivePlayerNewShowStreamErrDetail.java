/*
 * Shows the stream_err string followed by the error number, a space and the result, so "12" and
 * "timeout" append "12 timeout". Nothing happens while the view is null.
 */
package com.privavel.activity;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;

public class LivePlayerNewShowStreamErrDetail implements Runnable {
    public final LivePlayerNewStreamErrorListener listener;
    public final String val$ERR_NO;
    public final String val$RESULT;

    public LivePlayerNewShowStreamErrDetail(LivePlayerNewStreamErrorListener listener, String str, String str2) {
        this.listener = listener;
        this.val$ERR_NO = str;
        this.val$RESULT = str2;
    }

    @Override
    public void run() {
        if (this.listener.activity.mTvStreamErr != null) {
            this.listener.activity.mTvStreamErr.setText(HttpRequestHelper.newBuilder("").append(this.listener.activity.getString(R.string.stream_err)).append(this.val$ERR_NO)
                    .append(" ").append(this.val$RESULT).toString());
        }
    }
}
