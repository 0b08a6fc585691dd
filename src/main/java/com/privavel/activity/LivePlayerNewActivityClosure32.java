package com.privavel.activity;

import app.view.VideoView;

public class LivePlayerNewActivityClosure32 implements VideoView.DownloadSpeedListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewActivityClosure32(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadSpeedUpdate(int percent, String rate) {
        this.activity.runOnUiThread(new LivePlayerNewActivityClosure32ShowSpeed(this, rate));
    }
}
