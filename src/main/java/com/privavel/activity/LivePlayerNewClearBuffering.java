/*
 * Empties the stream buffering indicator when run; the info listener posts it to the UI thread
 * when buffering ends.
 */
package com.privavel.activity;

public class LivePlayerNewClearBuffering implements Runnable {
    public final LivePlayerNewInfoListener listener;

    public LivePlayerNewClearBuffering(LivePlayerNewInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The view may be null, and then nothing is changed.
        if (this.listener.activity.mTvStreamBuffering != null) {
            this.listener.activity.mTvStreamBuffering.setText("");
        }
    }
}
