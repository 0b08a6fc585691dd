package com.privavel.activity;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;

public class LivePlayerNewActivityClosure35ShowStreamErrDetail implements Runnable {
    public final LivePlayerNewActivityClosure35 this$1;
    public final String val$ERR_NO;
    public final String val$RESULT;

    public LivePlayerNewActivityClosure35ShowStreamErrDetail(LivePlayerNewActivityClosure35 this$1, String str, String str2) {
        this.this$1 = this$1;
        this.val$ERR_NO = str;
        this.val$RESULT = str2;
    }

    @Override
    public void run() {
        if (this.this$1.this$0.mTvStreamErr != null) {
            this.this$1.this$0.mTvStreamErr.setText(HttpRequestHelper.newBuilder("").append(this.this$1.this$0.getString(R.string.stream_err)).append(this.val$ERR_NO)
                    .append(" ").append(this.val$RESULT).toString());
        }
    }
}
