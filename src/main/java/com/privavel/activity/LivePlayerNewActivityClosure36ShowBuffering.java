package com.privavel.activity;

public class LivePlayerNewActivityClosure36ShowBuffering implements Runnable {
    public final LivePlayerNewActivityClosure36 this$1;

    public LivePlayerNewActivityClosure36ShowBuffering(LivePlayerNewActivityClosure36 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.this$0.mTvStreamBuffering != null) {
            this.this$1.this$0.mTvStreamBuffering.setText("1");
        }
    }
}
