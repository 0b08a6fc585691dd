package com.privavel.activity;

public class LivePlayerNewActivityClosure37ShowStreamStart implements Runnable {
    public final LivePlayerNewActivityClosure37 listener;
    public final String val$result;

    public LivePlayerNewActivityClosure37ShowStreamStart(LivePlayerNewActivityClosure37 listener, String str) {
        this.listener = listener;
        this.val$result = str;
    }

    @Override
    public void run() {
        if (this.listener.activity.mTvStreamStart != null) {
            this.listener.activity.mTvStreamStart.setText(this.val$result);
        }
    }
}
