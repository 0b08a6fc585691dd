/*
 * Handles the player becoming prepared. It measures the time since the activity's begin time and
 * saves it as an ON_PREPARED buffering sample. It then marks the stream ready and played, starts
 * playback and resets the retry count to 1. If the native player is an IjkMediaPlayer, that player
 * is stored on the activity and message 65338 on the work handler is rescheduled 500 ms out.
 * Otherwise the stored player is cleared, the message is dropped and the FPS text is blanked.
 */
package com.privavel.activity;

import android.widget.TextView;

import app.view.VideoPlayer;

import com.privavel.bean.Buffering;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LivePlayerActivityClosure26 implements VideoPlayer.PreparedListener {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure26(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(VideoPlayer videoPlayer) {
        LivePlayerActivity.setOnPrepared(this.activity, true);
        long cur = System.currentTimeMillis();
        long used = cur - LivePlayerActivity.getBeginTime(this.activity);
        LivePlayerActivity.getLogger(this.activity).logInfo("onPrepared: used ms:" + used);
        LivePlayerActivity.saveBuffering(this.activity, used, cur, Buffering.ON_PREPARED);
        LivePlayerActivity.setStreamReady(this.activity, true);
        videoPlayer.start();
        LivePlayerActivity.setPlayed(this.activity, true);
        // The stream error handler multiplies this count by its configured delay, so after a good
        // prepare the retry schedule starts again from one delay unit.
        LivePlayerActivity.setRetries(this.activity, 1);
        Object player = videoPlayer.getNativePlayer();
        if (player == null || !(player instanceof IjkMediaPlayer)) {
            LivePlayerActivity.setIjkMediaPlayer(this.activity, (IjkMediaPlayer) null);
            if (LivePlayerActivity.getWorkHandler(this.activity) != null) {
                LivePlayerActivity.getWorkHandler(this.activity).removeMessages(65338);
            }
            // Views may only be changed on the UI thread, and this callback is not assumed to run
            // there, so the text change is posted.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView mTvFps = activity.mTvFps;
                    if (mTvFps != null) {
                        mTvFps.setText("");
                    }
                }
            });
            return;
        }
        LivePlayerActivity.setIjkMediaPlayer(this.activity, (IjkMediaPlayer) player);
        if (LivePlayerActivity.getWorkHandler(this.activity) != null) {
            // Removing before sending means a repeated prepare replaces the pending 65338 message
            // instead of adding a second one.
            LivePlayerActivity.getWorkHandler(this.activity).removeMessages(65338);
            LivePlayerActivity.getWorkHandler(this.activity).sendEmptyMessageDelayed(65338, 500L);
        }
    }
}
