package com.privavel.activity;

import com.hutv.R;

public class LivePlayerNewActivityClosure30ShowStreamBuf implements Runnable {
    public final LivePlayerNewActivityClosure30 this$1;
    public final String val$BUFFER;

    public LivePlayerNewActivityClosure30ShowStreamBuf(LivePlayerNewActivityClosure30 this$1, String str) {
        this.this$1 = this$1;
        this.val$BUFFER = str;
    }

    @Override
    public void run() {
        if (LivePlayerNewActivity.getPlayUrl(this.this$1.this$0) != null && LivePlayerNewActivity.getPlayUrl(this.this$1.this$0).startsWith("http")) {
            if (this.this$1.this$0.mTvStreamBuf != null) {
                this.this$1.this$0.mTvStreamBuf.setText("");
            }
        } else if (this.this$1.this$0.mTvStreamBuf != null) {
            this.this$1.this$0.mTvStreamBuf.setText(this.this$1.this$0.getString(R.string.stream_buf) + this.val$BUFFER + "." + LivePlayerNewActivity.getTvOnPrepared(this.this$1.this$0));
        }
    }
}
