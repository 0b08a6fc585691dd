/*
 * When a seek finishes, clears the seeking flag, logs the time since the seek start, and resets
 * that start time to -1. The info listener treats -1 as the signal to tag the next buffering end
 * as seek buffering.
 */
package com.privavel.activity;

import app.view.VideoPlayer;

public class VodPlayerSeekCompleteListener implements VideoPlayer.SeekCompleteListener {
    public final VodPlayerActivity activity;

    public VodPlayerSeekCompleteListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete(VideoPlayer player) {
        activity.logger.logInfo("onSeekComplete:");
        VodPlayerActivity.setSeeking(activity, false);
        // For example, a seek started at 5000 that completes at 5800 logs 800 ms.
        long used = System.currentTimeMillis() - VodPlayerActivity.getSeekStartTime(activity);
        activity.logger.logInfo("onSeekComplete:" + VodPlayerActivity.getSeekPosition(activity) + " used ms:" + used);
        VodPlayerActivity.setSeekStartTime(activity, -1L);
    }
}
