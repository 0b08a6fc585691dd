/*
 * Forwards the start event's result text to a runnable posted on the activity's UI thread. The
 * what code is not used.
 */
package com.privavel.activity;

import app.view.VideoView;

public class LivePlayerNewStreamStartListener implements VideoView.StreamStartListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewStreamStartListener(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStreamStart(int what, String result) {
        this.activity.runOnUiThread(new LivePlayerNewShowStreamStart(this, result));
    }
}
