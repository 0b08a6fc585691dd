package com.privavel.activity;

public class LivePlayerNewActivityClosure36ClearBuffering implements Runnable {
    public final LivePlayerNewActivityClosure36 listener;

    public LivePlayerNewActivityClosure36ClearBuffering(LivePlayerNewActivityClosure36 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.mTvStreamBuffering != null) {
            this.listener.activity.mTvStreamBuffering.setText("");
        }
    }
}
