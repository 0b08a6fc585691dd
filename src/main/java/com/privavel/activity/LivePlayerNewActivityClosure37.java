package com.privavel.activity;

import app.view.VideoView;

public class LivePlayerNewActivityClosure37 implements VideoView.StreamStartListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewActivityClosure37(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStreamStart(int what, String result) {
        this.activity.runOnUiThread(new LivePlayerNewActivityClosure37ShowStreamStart(this, result));
    }
}
