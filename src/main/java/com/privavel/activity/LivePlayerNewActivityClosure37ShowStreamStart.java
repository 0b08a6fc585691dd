package com.privavel.activity;

public class LivePlayerNewActivityClosure37ShowStreamStart implements Runnable {
    public final LivePlayerNewActivityClosure37 this$1;
    public final String val$result;

    public LivePlayerNewActivityClosure37ShowStreamStart(LivePlayerNewActivityClosure37 this$1, String str) {
        this.this$1 = this$1;
        this.val$result = str;
    }

    @Override
    public void run() {
        if (this.this$1.this$0.mTvStreamStart != null) {
            this.this$1.this$0.mTvStreamStart.setText(this.val$result);
        }
    }
}
