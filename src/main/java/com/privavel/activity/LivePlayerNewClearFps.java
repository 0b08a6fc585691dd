/*
 * Empties the frame-rate text; the prepared listener posts this to the UI thread when the native
 * player is not an IjkMediaPlayer.
 */
package com.privavel.activity;

public class LivePlayerNewClearFps implements Runnable {
    public final LivePlayerNewPreparedListener listener;

    public LivePlayerNewClearFps(LivePlayerNewPreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.mTvFps != null) {
            this.listener.activity.mTvFps.setText("");
        }
    }
}
