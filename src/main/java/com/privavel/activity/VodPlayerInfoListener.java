/*
 * Relays the player's info events into the activity's timing and buffering state. Every event is
 * logged first. Rendering start and codes 10003, 10006 and 10007 log the time elapsed since the
 * open-input time, which code 10005 records. Buffering start sets the buffering flag, stores its
 * start time and refreshes the buffering label on the UI thread. Buffering end clears the flag,
 * refreshes the label and reports how long the stall lasted, tagged as seek buffering or ordinary
 * buffering according to the activity's seek start time.
 */
package com.privavel.activity;

import android.media.MediaPlayer;

import android.widget.TextView;

import app.view.VideoPlayer;

import com.privavel.bean.Buffering;

public class VodPlayerInfoListener implements VideoPlayer.InfoListener {
    /**
     * Activity whose static accessors and views every branch reads and writes; it is fixed at
     * construction.
     */
    public final VodPlayerActivity activity;

    public VodPlayerInfoListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(VideoPlayer player, final int what, int extra) {
        // Both codes are logged before dispatch, so events with no branch of their own still leave
        // a trace.
        activity.logger.logInfo("onInfo:" + what + " " + extra);
        // One timestamp serves the whole call, so the stored start time and the differences
        // computed here all use the same instant.
        long now = System.currentTimeMillis();
        switch(what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                // Logs two durations: one since the activity's start time and one since the
                // open-input time.
                activity.logger.logInfo("onInfo: video_rendering used ms:" + (now - VodPlayerActivity.getStartTime(activity)) + " " + (now - VodPlayerActivity.getOpenInputTime(activity)));
                break;
            }
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING: {
                activity.logger.logInfo("onInfo: MEDIA_INFO_VIDEO_TRACK_LAGGING");
                break;
            }
            case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                VodPlayerActivity.setBuffering(activity, true);
                // The label is touched only inside runOnUiThread, and the null check skips the
                // update when the view is not bound.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView mTvStreamBuffering = activity.mTvStreamBuffering;
                        if(mTvStreamBuffering != null) {
                            mTvStreamBuffering.setText("1-" + VodPlayerActivity.getBufferingStatus(activity));
                        }
                    }
                });
                // The buffering end branch subtracts this stored time.
                VodPlayerActivity.setBufferingStartTime(activity, now);
                break;
            }
            case MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                VodPlayerActivity.setBuffering(activity, false);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView mTvStreamBuffering = activity.mTvStreamBuffering;
                        if(mTvStreamBuffering != null) {
                            mTvStreamBuffering.setText("" + VodPlayerActivity.getBufferingStatus(activity));
                        }
                    }
                });
                // For example, buffering that starts at 1000 and ends at 3500 gives used = 2500
                // ms.
                long used = now - VodPlayerActivity.getBufferingStartTime(activity);
                // onSeekComplete sets the seek start time to -1. The first buffering end after a
                // seek is therefore reported as ON_SEEK, and -2 marks that case as consumed, so
                // later stalls report ON_BUFFERING.
                if(-1L == VodPlayerActivity.getSeekStartTime(activity)) {
                    VodPlayerActivity.setSeekStartTime(activity, -2L);
                    VodPlayerActivity.reportBuffering(activity, used, VodPlayerActivity.getBufferingStartTime(activity), Buffering.ON_SEEK);
                }
                else {
                    VodPlayerActivity.reportBuffering(activity, used, VodPlayerActivity.getBufferingStartTime(activity), Buffering.ON_BUFFERING);
                }

                break;
            }
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING: {
                break;
            }
            default: {
                switch(what) {
                    // Any code not listed here is only logged by the line at the top.
                    case 10003: {
                        activity.logger.logInfo("onInfo:" + what + " " + extra + " AUDIO_DECODED_START used ms:" + (now - VodPlayerActivity.getOpenInputTime(activity)));
                        break;
                    }
                    case 10005: {
                        // This is the reference time for the elapsed figures logged by 10003,
                        // 10006, 10007 and rendering start.
                        VodPlayerActivity.setOpenInputTime(activity, now);
                        break;
                    }
                    case 10006: {
                        activity.logger.logInfo("onInfo:" + what + " " + extra + " FIND_STREAM_INFO used ms:" + (now - VodPlayerActivity.getOpenInputTime(activity)));
                        break;
                    }
                    case 10007: {
                        activity.logger.logInfo("onInfo:" + what + " " + extra + " COMPONENT_OPEN used ms:" + (now - VodPlayerActivity.getOpenInputTime(activity)));
                        break;
                    }
                }

                break;
            }
        }

        // Returns false for every event.
        return false;
    }
}
