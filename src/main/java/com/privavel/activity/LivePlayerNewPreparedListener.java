/*
 * Runs when the player finishes preparing. It logs the time since the activity's begin time and
 * saves it as an ON_PREPARED entry, schedules the auto source switch with true, starts playback,
 * marks the channel as played and resets the retry count to 1. If the native player is an
 * IjkMediaPlayer, it keeps that player and restarts the FPS print. Otherwise it clears the
 * reference, stops the print and empties the FPS text.
 */
package com.privavel.activity;

import app.view.VideoPlayer;

import com.privavel.bean.Buffering;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LivePlayerNewPreparedListener implements VideoPlayer.PreparedListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewPreparedListener(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(VideoPlayer vp) {
        LivePlayerNewActivity.setOnPrepared(this.activity, true);
        long end = System.currentTimeMillis();
        long used = end - LivePlayerNewActivity.getBeginTime(this.activity);
        LivePlayerNewActivity.getLogger(this.activity).log("onPrepared: used ms:" + used);
        LivePlayerNewActivity.saveBuffering(this.activity, used, end, Buffering.ON_PREPARED);
        LivePlayerNewActivity.scheduleAutoSwitchResource(this.activity, true);
        vp.start();
        LivePlayerNewActivity.setIsPlayed(this.activity, true);
        LivePlayerNewActivity.setRetries(this.activity, 1);
        Object player = vp.getNativePlayer();
        if (player != null && (player instanceof IjkMediaPlayer)) {
            LivePlayerNewActivity.setIjkMediaPlayer(this.activity, (IjkMediaPlayer) player);
            if (LivePlayerNewActivity.getWorkHandler(this.activity) != null) {
                LivePlayerNewActivity.getWorkHandler(this.activity).removeMessages(this.activity.MSG_PRINT_FPS);
                // Any pending FPS message is removed before a new one is sent for 500 ms later, so
                // repeated prepares leave one message queued, not several.
                LivePlayerNewActivity.getWorkHandler(this.activity).sendEmptyMessageDelayed(this.activity.MSG_PRINT_FPS, 500);
            }
        } else {
            LivePlayerNewActivity.setIjkMediaPlayer(this.activity, null);
            if (LivePlayerNewActivity.getWorkHandler(this.activity) != null) {
                LivePlayerNewActivity.getWorkHandler(this.activity).removeMessages(this.activity.MSG_PRINT_FPS);
            }
            this.activity.runOnUiThread(new LivePlayerNewClearFps(this));
        }
    }
}
