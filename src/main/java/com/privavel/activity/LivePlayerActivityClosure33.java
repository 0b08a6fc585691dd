/*
 * Logs every player info event and tracks timing and buffering from selected codes. Code 10005
 * sets the ijk begin time, and codes 10003, 10006 and 10007 log the milliseconds since then. Code
 * 3 logs the time since both the activity begin time and the ijk begin time. Codes 701 and 702
 * bracket a buffering period: 701 sets the buffering flag, shows "1" and records the start, and
 * 702 clears them and saves the elapsed time as an ON_BUFFERING sample. All other codes are only
 * logged, and the listener always returns false.
 */
package com.privavel.activity;

import android.widget.TextView;

import app.util.helper.HttpRequestHelper;
import app.view.VideoPlayer;

import com.privavel.bean.Buffering;

public class LivePlayerActivityClosure33 implements VideoPlayer.InfoListener {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure33(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(VideoPlayer videoPlayer, int what, int extra) {
        HttpRequestHelper.log("onInfo:", what, " ", extra, LivePlayerActivity.getLogger(this.activity));
        switch (what) {
            case 3: {
                long cur = System.currentTimeMillis();
                long used = cur - LivePlayerActivity.getBeginTime(this.activity);
                // Both differences use the same cur, so the two logged figures are comparable.
                // Example: begin at t, ijk begin at t+200 and rendering at t+900 log 900 and 700.
                long ijkUsed = cur - LivePlayerActivity.getIjkBeginTime(this.activity);
                LivePlayerActivity.getLogger(this.activity).logInfo("onInfo: video_rendering used ms:" + used + " " + ijkUsed);
                break;
            }
            case 700:
                LivePlayerActivity.getLogger(this.activity).logInfo("onInfo: MEDIA_INFO_VIDEO_TRACK_LAGGING");
                break;
            case 701:
                // The flag set here feeds the 1 or 0 buffering digit in the stream-info debug
                // label.
                LivePlayerActivity.setVideoBuffering(this.activity, true);
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView mTvStreamBuffering = activity.mTvStreamBuffering;
                        if (mTvStreamBuffering != null) {
                            mTvStreamBuffering.setText("1");
                        }
                    }
                });
                LivePlayerActivity.setBufferingBeginTime(this.activity, System.currentTimeMillis());
                break;
            case 702:
                LivePlayerActivity.setVideoBuffering(this.activity, false);
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView mTvStreamBuffering = activity.mTvStreamBuffering;
                        if (mTvStreamBuffering != null) {
                            mTvStreamBuffering.setText("");
                        }
                    }
                });
                // The duration is now minus the start recorded at 701, and that start is also the
                // sample's timestamp. Example: a start at t and an end at t+1500 save 1500 with
                // timestamp t. A 702 with no earlier 701 measures from whatever start time is
                // already stored.
                LivePlayerActivity.saveBuffering(this.activity, System.currentTimeMillis() - LivePlayerActivity.getBufferingBeginTime(this.activity), LivePlayerActivity.getBufferingBeginTime(this.activity), Buffering.ON_BUFFERING);
                break;
            // These codes take no action beyond the log line written before the switch.
            case 800:
            case 804:
            case 805:
                break;
            case 10003: {
                long cur = System.currentTimeMillis();
                // Example: an ijk begin time of t and this event at t+320 log "AUDIO_DECODED_START
                // used ms:320".
                LivePlayerActivity.getLogger(this.activity).logInfo(HttpRequestHelper.newBuilder("onInfo:", what, " ", extra, " AUDIO_DECODED_START used ms:").append(cur - LivePlayerActivity.getIjkBeginTime(this.activity)).toString());
                break;
            }
            case 10005:
                // The later ijk-relative timings for codes 3, 10003, 10006 and 10007 are measured
                // from this moment, so each 10005 restarts them.
                LivePlayerActivity.setIjkBeginTime(this.activity, System.currentTimeMillis());
                break;
            case 10006: {
                long cur = System.currentTimeMillis();
                LivePlayerActivity.getLogger(this.activity).logInfo(HttpRequestHelper.newBuilder("onInfo:", what, " ", extra, " FIND_STREAM_INFO used ms:").append(cur - LivePlayerActivity.getIjkBeginTime(this.activity)).toString());
                break;
            }
            case 10007: {
                long cur = System.currentTimeMillis();
                LivePlayerActivity.getLogger(this.activity).logInfo(HttpRequestHelper.newBuilder("onInfo:", what, " ", extra, " COMPONENT_OPEN used ms:").append(cur - LivePlayerActivity.getIjkBeginTime(this.activity)).toString());
                break;
            }
            default:
                break;
        }
        return false;
    }
}
