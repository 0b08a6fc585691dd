package com.privavel.activity;

import app.view.VideoView;

public class LivePlayerNewActivityClosure32 implements VideoView.DownloadSpeedListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure32(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDownloadSpeedUpdate(int percent, String rate) {
        this.this$0.runOnUiThread(new LivePlayerNewActivityClosure32ShowSpeed(this, rate));
    }
}
