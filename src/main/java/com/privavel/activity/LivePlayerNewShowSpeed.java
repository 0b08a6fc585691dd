/*
 * Shows the download rate and drives the auto source switch: a rate of zero schedules the switch
 * with false, and any other parsed rate cancels it.
 */
package com.privavel.activity;

import com.hutv.R;

public class LivePlayerNewShowSpeed implements Runnable {
    public final LivePlayerNewDownloadSpeedListener listener;
    public final String val$RATE;

    public LivePlayerNewShowSpeed(LivePlayerNewDownloadSpeedListener listener, String str) {
        this.listener = listener;
        this.val$RATE = str;
    }

    @Override
    public void run() {
        try {
            int irate = Integer.valueOf(this.val$RATE).intValue();
            if (irate == 0) {
                LivePlayerNewActivity.scheduleAutoSwitchResource(this.listener.activity, false);
            } else {
                LivePlayerNewActivity.cancelAutoSwitchResource(this.listener.activity);
            }
            if (this.listener.activity.mTvSpeed != null) {
                // The rate is divided by 8 in integer arithmetic before kBps is appended, so "800"
                // shows 100kBps and "7" shows 0kBps.
                this.listener.activity.mTvSpeed.setText(this.listener.activity.getString(R.string.speed) + (irate / 8) + "kBps");
            }
        } catch (Exception e) {
            LivePlayerNewActivity.scheduleAutoSwitchResource(this.listener.activity, false);
            if (this.listener.activity.mTvSpeed != null) {
                this.listener.activity.mTvSpeed.setText(this.listener.activity.getString(R.string.speed) + "0kBps");
            }
        }
    }
}
