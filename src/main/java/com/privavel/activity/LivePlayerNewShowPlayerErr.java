/*
 * Shows the player_err string followed by the what and extra codes; for what 1 and extra -1004 it
 * appends "1 -1004". The error listener posts it to the UI thread.
 */
package com.privavel.activity;

import com.hutv.R;

public class LivePlayerNewShowPlayerErr implements Runnable {
    public final LivePlayerNewErrorListener listener;
    public final int val$WHAT;
    public final int val$EXTRA;

    public LivePlayerNewShowPlayerErr(LivePlayerNewErrorListener listener, int i, int i2) {
        this.listener = listener;
        this.val$WHAT = i;
        this.val$EXTRA = i2;
    }

    @Override
    public void run() {
        if (this.listener.activity.mTvPlayerErr != null) {
            this.listener.activity.mTvPlayerErr.setText(this.listener.activity.getString(R.string.player_err) + this.val$WHAT + " " + this.val$EXTRA);
        }
    }
}
