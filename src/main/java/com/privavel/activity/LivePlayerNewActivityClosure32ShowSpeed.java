package com.privavel.activity;

import com.hutv.R;

public class LivePlayerNewActivityClosure32ShowSpeed implements Runnable {
    public final LivePlayerNewActivityClosure32 this$1;
    public final String val$RATE;

    public LivePlayerNewActivityClosure32ShowSpeed(LivePlayerNewActivityClosure32 this$1, String str) {
        this.this$1 = this$1;
        this.val$RATE = str;
    }

    @Override
    public void run() {
        try {
            int irate = Integer.valueOf(this.val$RATE).intValue();
            if (irate == 0) {
                LivePlayerNewActivity.scheduleAutoSwitchResource(this.this$1.this$0, false);
            } else {
                LivePlayerNewActivity.cancelAutoSwitchResource(this.this$1.this$0);
            }
            if (this.this$1.this$0.mTvSpeed != null) {
                this.this$1.this$0.mTvSpeed.setText(this.this$1.this$0.getString(R.string.speed) + (irate / 8) + "kBps");
            }
        } catch (Exception e) {
            LivePlayerNewActivity.scheduleAutoSwitchResource(this.this$1.this$0, false);
            if (this.this$1.this$0.mTvSpeed != null) {
                this.this$1.this$0.mTvSpeed.setText(this.this$1.this$0.getString(R.string.speed) + "0kBps");
            }
        }
    }
}
