/*
 * Sets the buffering indicator to "1" when run; the info listener posts it to the UI thread on
 * BUFFERING_START, and a null view is skipped.
 */
package com.privavel.activity;

public class LivePlayerNewShowBuffering implements Runnable {
    public final LivePlayerNewInfoListener listener;

    public LivePlayerNewShowBuffering(LivePlayerNewInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.mTvStreamBuffering != null) {
            this.listener.activity.mTvStreamBuffering.setText("1");
        }
    }
}
