package com.privavel.activity;

import app.view.VideoView;

public class LivePlayerNewActivityClosure30 implements VideoView.StreamBufferingListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewActivityClosure30(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStreamBufferingUpdate(int percent, String buffer) {
        this.activity.runOnUiThread(new LivePlayerNewActivityClosure30ShowStreamBuf(this, buffer));
    }
}
