package com.privavel.activity;

public class LivePlayerNewActivityClosure29ClearFps implements Runnable {
    public final LivePlayerNewActivityClosure29 listener;

    public LivePlayerNewActivityClosure29ClearFps(LivePlayerNewActivityClosure29 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.mTvFps != null) {
            this.listener.activity.mTvFps.setText("");
        }
    }
}
