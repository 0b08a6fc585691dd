/*
 * Handles playback errors. It flags the activity as failed, logs the what and extra codes, and
 * shows them on the UI thread.
 */
package com.privavel.activity;

import app.view.VideoPlayer;

import app.util.helper.HttpRequestHelper;

public class LivePlayerNewErrorListener implements VideoPlayer.ErrorListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewErrorListener(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(VideoPlayer vp, int what, int extra) {
        LivePlayerNewActivity.setOnError(this.activity, true);
        HttpRequestHelper.log("onError:", what, " ", extra, LivePlayerNewActivity.getLogger(this.activity));
        this.activity.runOnUiThread(new LivePlayerNewShowPlayerErr(this, what, extra));
        // The work handler may be null, so the queued FPS message is removed only when the handler
        // exists; this stops the periodic frame-rate print after an error.
        if (LivePlayerNewActivity.getWorkHandler(this.activity) != null) {
            LivePlayerNewActivity.getWorkHandler(this.activity).removeMessages(this.activity.MSG_PRINT_FPS);
        }
        return false;
    }
}
