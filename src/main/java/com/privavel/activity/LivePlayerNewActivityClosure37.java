package com.privavel.activity;

import app.view.VideoView;

public class LivePlayerNewActivityClosure37 implements VideoView.StreamStartListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure37(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onStreamStart(int what, String result) {
        this.this$0.runOnUiThread(new LivePlayerNewActivityClosure37ShowStreamStart(this, result));
    }
}
