package com.privavel.activity;

public class LivePlayerNewActivityClosure29ClearFps implements Runnable {
    public final LivePlayerNewActivityClosure29 this$1;

    public LivePlayerNewActivityClosure29ClearFps(LivePlayerNewActivityClosure29 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.this$0.mTvFps != null) {
            this.this$1.this$0.mTvFps.setText("");
        }
    }
}
