/*
 * Runs the start of playback once the player reports it is prepared. A prepared flag stops the
 * work from running twice. The handler updates the seek bar and time label on the UI thread and
 * reports the prepare time. It then restarts the progress and stats messages and starts playback,
 * seeking first to a saved position when there is one. Finally, if the native player is an
 * IjkMediaPlayer, it hands that player to the activity and schedules FPS printing; otherwise it
 * clears the player and empties the FPS label.
 */
package com.privavel.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.util.DetailLauncher;

import app.view.VideoPlayer;

import com.privavel.bean.Buffering;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VodPlayerPreparedListener implements VideoPlayer.PreparedListener {
    public final VodPlayerActivity activity;

    public VodPlayerPreparedListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(VideoPlayer player) {
        long now = System.currentTimeMillis();
        // Time from the activity's start time until now; it is logged and reported as ON_PREPARED.
        long used = now - VodPlayerActivity.getStartTime(activity);
        activity.logger.logInfo("onPrepared: seekto." + VodPlayerActivity.getSeekPosition(activity) + " used ms:" + used);
        // Any onPrepared call after the first returns here, because the flag is set before any
        // other work.
        if(VodPlayerActivity.isPrepared(activity)) {
            Log.d("VodPlayer", "prepared exited");
            return;
        }

        VodPlayerActivity.setPrepared(activity, true);
        VodPlayerActivity.handlePrepared(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int duration = VodPlayerActivity.getVideoView(activity).getDuration();
                activity.mSeekBar.setMax(duration);
                // A seek position of zero or less is shown as 0, so -1 gives formatTime(0) + " / "
                // + formatTime(duration).
                String time = DetailLauncher.formatTime(VodPlayerActivity.getSeekPosition(activity) > 0 ? VodPlayerActivity.getSeekPosition(activity) : 0) + " / " + DetailLauncher.formatTime(duration);
                activity.logger.logInfo("time:" + time);
                activity.mTvTimeBegin.setText(time);
                activity.mProgressLayout.setVisibility(View.GONE);
            }
        });
        VodPlayerActivity.reportBuffering(activity, used, now, Buffering.ON_PREPARED);
        // Removing before sending leaves a single progress update message in the queue.
        VodPlayerActivity.getMainHandler(activity).removeMessages(activity.MSG_UPDATE_PROGRESS);
        VodPlayerActivity.getMainHandler(activity).sendEmptyMessage(activity.MSG_UPDATE_PROGRESS);
        VodPlayerActivity.getStatsHandler(activity).removeMessages(activity.MSG_COMMIT_VIEW);
        VodPlayerActivity.getStatsHandler(activity).removeMessages(activity.MSG_PRINT_FPS);
        // FPS messages are cleared here and rescheduled below only for an IjkMediaPlayer. The view
        // commit fires 30000 ms later.
        VodPlayerActivity.getStatsHandler(activity).sendEmptyMessageDelayed(activity.MSG_COMMIT_VIEW, 30000L);
        // A seek position of zero or less means there is no resume point, so playback starts where
        // the player is.
        if(VodPlayerActivity.getSeekPosition(activity) <= 0) {
            player.start();
        }
        else {
            // Restarting the start time and copying it to the seek start time lets onSeekComplete
            // measure the seek from this point.
            VodPlayerActivity.setStartTime(activity, System.currentTimeMillis());
            VodPlayerActivity.setSeekStartTime(activity, VodPlayerActivity.getStartTime(activity));
            // Seeks only when the saved position lies before the end; otherwise playback starts
            // without seeking.
            if(VodPlayerActivity.getSeekPosition(activity) < player.getDuration()) {
                player.seekTo(VodPlayerActivity.getSeekPosition(activity));
            }

            long seekUsed = System.currentTimeMillis() - VodPlayerActivity.getStartTime(activity);
            activity.logger.logInfo("onPrepared+: seekto." + VodPlayerActivity.getSeekPosition(activity) + " " + player.getDuration() + " used ms:" + seekUsed);
            player.start();
            // -1 clears the resume point once it has been used.
            VodPlayerActivity.setSeekPosition(activity, -1);
        }

        Object nativePlayer = player.getNativePlayer();
        // The instanceof test alone already rules out null.
        if(nativePlayer != null && (nativePlayer instanceof IjkMediaPlayer)) {
            VodPlayerActivity.setIjkPlayer(activity, ((IjkMediaPlayer)nativePlayer));
            if(VodPlayerActivity.getStatsHandler(activity) != null) {
                VodPlayerActivity.getStatsHandler(activity).removeMessages(activity.MSG_PRINT_FPS);
                VodPlayerActivity.getStatsHandler(activity).sendEmptyMessageDelayed(activity.MSG_PRINT_FPS, 500L);
            }

            return;
        }

        // With no IjkMediaPlayer, the player reference is cleared and the FPS label is emptied.
        VodPlayerActivity.setIjkPlayer(activity, null);
        if(VodPlayerActivity.getStatsHandler(activity) != null) {
            VodPlayerActivity.getStatsHandler(activity).removeMessages(activity.MSG_PRINT_FPS);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView mTvFps = activity.mTvFps;
                if(mTvFps != null) {
                    mTvFps.setText("");
                }
            }
        });
    }
}
