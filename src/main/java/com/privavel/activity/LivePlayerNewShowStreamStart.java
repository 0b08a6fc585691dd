/*
 * Puts the stream start result text into its view, replacing any earlier text; a null view is
 * skipped.
 */
package com.privavel.activity;

public class LivePlayerNewShowStreamStart implements Runnable {
    public final LivePlayerNewStreamStartListener listener;
    public final String val$result;

    public LivePlayerNewShowStreamStart(LivePlayerNewStreamStartListener listener, String str) {
        this.listener = listener;
        this.val$result = str;
    }

    @Override
    public void run() {
        if (this.listener.activity.mTvStreamStart != null) {
            this.listener.activity.mTvStreamStart.setText(this.val$result);
        }
    }
}
