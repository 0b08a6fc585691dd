package com.privavel.activity;

public class LivePlayerNewActivityClosure36ShowBuffering implements Runnable {
    public final LivePlayerNewActivityClosure36 listener;

    public LivePlayerNewActivityClosure36ShowBuffering(LivePlayerNewActivityClosure36 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.mTvStreamBuffering != null) {
            this.listener.activity.mTvStreamBuffering.setText("1");
        }
    }
}
