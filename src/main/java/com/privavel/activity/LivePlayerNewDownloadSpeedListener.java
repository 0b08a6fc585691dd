/*
 * Receives download speed updates from the VideoView and hands the rate string to
 * LivePlayerNewShowSpeed on the UI thread; the percent argument is ignored.
 */
package com.privavel.activity;

import app.view.VideoView;

public class LivePlayerNewDownloadSpeedListener implements VideoView.DownloadSpeedListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewDownloadSpeedListener(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadSpeedUpdate(int percent, String rate) {
        this.activity.runOnUiThread(new LivePlayerNewShowSpeed(this, rate));
    }
}
