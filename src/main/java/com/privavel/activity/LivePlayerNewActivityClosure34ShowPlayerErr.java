package com.privavel.activity;

import com.hutv.R;

public class LivePlayerNewActivityClosure34ShowPlayerErr implements Runnable {
    public final LivePlayerNewActivityClosure34 this$1;
    public final int val$WHAT;
    public final int val$EXTRA;

    public LivePlayerNewActivityClosure34ShowPlayerErr(LivePlayerNewActivityClosure34 this$1, int i, int i2) {
        this.this$1 = this$1;
        this.val$WHAT = i;
        this.val$EXTRA = i2;
    }

    @Override
    public void run() {
        if (this.this$1.this$0.mTvPlayerErr != null) {
            this.this$1.this$0.mTvPlayerErr.setText(this.this$1.this$0.getString(R.string.player_err) + this.val$WHAT + " " + this.val$EXTRA);
        }
    }
}
