package com.privavel.activity;

import app.view.VideoView;

public class LivePlayerNewActivityClosure30 implements VideoView.StreamBufferingListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure30(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onStreamBufferingUpdate(int percent, String buffer) {
        this.this$0.runOnUiThread(new LivePlayerNewActivityClosure30ShowStreamBuf(this, buffer));
    }
}
