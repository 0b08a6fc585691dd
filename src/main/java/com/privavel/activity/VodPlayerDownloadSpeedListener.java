/*
 * Shows the player's reported download rate on both speed labels of VodPlayerActivity. The update
 * is posted to the UI thread, and a label that is null is skipped.
 */
package com.privavel.activity;

import android.widget.TextView;

import app.view.VideoView;

import com.hutv.R;

public class VodPlayerDownloadSpeedListener implements VideoView.DownloadSpeedListener {
    public final VodPlayerActivity activity;

    public VodPlayerDownloadSpeedListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadSpeedUpdate(int what, final String rate) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The rate arrives as a string and its integer value is divided by 8 with
                    // integer division. For example, "800" shows 100kBps and "7" shows 0kBps.
                    int intValue = Integer.valueOf(rate).intValue();
                    String speedText = "" + activity.getString(R.string.speed) + intValue / 8 + "kBps";
                    if(activity.mTvSpeed != null) {
                        activity.mTvSpeed.setText(speedText);
                    }

                    if(activity.mTvSpeed2 != null) {
                        activity.mTvSpeed2.setText(speedText);
                    }
                }
                catch(Exception e) {
                    String speedText = "" + activity.getString(R.string.speed) + "0kBps";
                    TextView mTvSpeed = activity.mTvSpeed;
                    if(mTvSpeed != null) {
                        mTvSpeed.setText(speedText);
                    }

                    TextView mTvSpeed2 = activity.mTvSpeed2;
                    if(mTvSpeed2 != null) {
                        mTvSpeed2.setText(speedText);
                    }
                }
            }
        });
    }
}
