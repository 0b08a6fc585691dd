package com.privavel.activity;

import com.hutv.R;

public class LivePlayerNewActivityClosure34ShowPlayerErr implements Runnable {
    public final LivePlayerNewActivityClosure34 listener;
    public final int val$WHAT;
    public final int val$EXTRA;

    public LivePlayerNewActivityClosure34ShowPlayerErr(LivePlayerNewActivityClosure34 listener, int i, int i2) {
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
