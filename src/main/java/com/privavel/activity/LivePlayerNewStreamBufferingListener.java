/*
 * Receives buffering updates from the video view and posts a runnable carrying the buffer text to
 * the activity's UI thread. The percent value is not used.
 */
package com.privavel.activity;

import app.view.VideoView;

public class LivePlayerNewStreamBufferingListener implements VideoView.StreamBufferingListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewStreamBufferingListener(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStreamBufferingUpdate(int percent, String buffer) {
        this.activity.runOnUiThread(new LivePlayerNewShowStreamBuf(this, buffer));
    }
}
