/*
 * Turns download-speed reports into the speed label on the UI thread and also uses them as a
 * liveness signal. A rate of 0 marks the stream not ready, and any other rate cancels the pending
 * auto-switch message.
 */
package com.privavel.activity;

import android.widget.TextView;

import app.view.VideoView;

import com.hutv.R;

public class LivePlayerActivityClosure29 implements VideoView.DownloadSpeedListener {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure29(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadSpeedUpdate(int type, final String speed) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or non-numeric speed throws here; the catch treats it like a zero
                    // rate and shows 0kBps.
                    int rate = Integer.valueOf(speed);
                    if (rate == 0) {
                        LivePlayerActivity.setStreamReady(activity, false);
                    } else {
                        LivePlayerActivity.removeAutoSwitchMessage(activity);
                    }
                    // Integer division by 8 gives the displayed figure, so 1000 shows as 125kBps
                    // and 7 shows as 0kBps.
                    String text = new StringBuilder().append(activity.getString(R.string.speed)).append(rate / 8).append("kBps").toString();
                    if (activity.mTvSpeed != null) {
                        activity.mTvSpeed.setText(text);
                    }
                } catch (Exception e) {
                    LivePlayerActivity.setStreamReady(activity, false);
                    String text = new StringBuilder().append(activity.getString(R.string.speed)).append("0kBps").toString();
                    TextView mTvSpeed = activity.mTvSpeed;
                    if (mTvSpeed != null) {
                        mTvSpeed.setText(text);
                    }
                }
            }
        });
    }
}
