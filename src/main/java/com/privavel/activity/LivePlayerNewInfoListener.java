/*
 * Reacts to the player's info events, and every code is logged first. Buffering start and end
 * toggle the activity's buffering flag and indicator and record how long buffering lasted. The
 * stage codes 10003, 10006 and 10007 log the milliseconds elapsed since the activity's ijk begin
 * time, which is set when code 10005 arrives. If 10005 never came, those logs measure from
 * whatever value the activity already holds.
 */
package com.privavel.activity;

import android.media.MediaPlayer;

import app.view.VideoPlayer;

import app.util.helper.HttpRequestHelper;

import com.privavel.bean.Buffering;

public class LivePlayerNewInfoListener implements VideoPlayer.InfoListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewInfoListener(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(VideoPlayer vp, int what, int extra) {
        HttpRequestHelper.log("onInfo:", what, " ", extra, LivePlayerNewActivity.getLogger(this.activity));
        // Rendering start takes the else branch at the bottom. Every other code falls through the
        // checks below, and BAD_INTERLEAVING, 804 and 805 get only the log line above.
        if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (what != MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING) {
                if (what == 10003) {
                    long fain_stream_info_end = System.currentTimeMillis();
                    LivePlayerNewActivity.getLogger(this.activity).log(HttpRequestHelper.newBuilder("onInfo:", what, " ", extra, " AUDIO_DECODED_START used ms:").append(fain_stream_info_end - LivePlayerNewActivity.getIjkBegintime(this.activity)).toString());
                } else if (!(what == 804 || what == 805)) {
                    switch (what) {
                        case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                            LivePlayerNewActivity.getLogger(this.activity).log("onInfo: MEDIA_INFO_VIDEO_TRACK_LAGGING");
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            LivePlayerNewActivity.setVideoBuffering(this.activity, true);
                            this.activity.runOnUiThread(new LivePlayerNewShowBuffering(this));
                            // The buffering start time is stored here and read back on
                            // BUFFERING_END.
                            LivePlayerNewActivity.setBufferingBeginTime(this.activity, System.currentTimeMillis());
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            LivePlayerNewActivity.setVideoBuffering(this.activity, false);
                            this.activity.runOnUiThread(new LivePlayerNewClearBuffering(this));
                            // The duration and the start time are saved under ON_BUFFERING; for a
                            // start at 1000 ms and an end at 3500 ms, saveBuffering gets 2500 and
                            // 1000. An end without a preceding start uses the begin time the
                            // activity last held.
                            LivePlayerNewActivity.saveBuffering(this.activity, System.currentTimeMillis() - LivePlayerNewActivity.getBufferingBeginTime(this.activity), LivePlayerNewActivity.getBufferingBeginTime(this.activity), Buffering.ON_BUFFERING);
                            break;
                        default:
                            switch (what) {
                                case 10005:
                                    // Sets the reference time used by the 10003, 10006 and 10007
                                    // timing logs.
                                    LivePlayerNewActivity.setIjkBegintime(this.activity, System.currentTimeMillis());
                                    break;
                                case 10006:
                                    long fain_stream_info_end2 = System.currentTimeMillis();
                                    LivePlayerNewActivity.getLogger(this.activity).log(HttpRequestHelper.newBuilder("onInfo:", what, " ", extra, " FIND_STREAM_INFO used ms:").append(fain_stream_info_end2 - LivePlayerNewActivity.getIjkBegintime(this.activity)).toString());
                                    break;
                                case 10007:
                                    long fain_stream_info_end3 = System.currentTimeMillis();
                                    LivePlayerNewActivity.getLogger(this.activity).log(HttpRequestHelper.newBuilder("onInfo:", what, " ", extra, " COMPONENT_OPEN used ms:").append(fain_stream_info_end3 - LivePlayerNewActivity.getIjkBegintime(this.activity)).toString());
                                    break;
                                default:
                                    break;
                            }
                    }
                }
            }
        } else {
            long begin_onPrepared = System.currentTimeMillis();
            // used counts from the activity's begin time, and the second figure from the ijk begin
            // time; for begin 0, ijk 400 and now 1200 the log shows 1200 and 800.
            long used = begin_onPrepared - LivePlayerNewActivity.getBeginTime(this.activity);
            LivePlayerNewActivity.getLogger(this.activity).log("onInfo: video_rendering used ms:" + used + " " + (begin_onPrepared - LivePlayerNewActivity.getIjkBegintime(this.activity)));
        }
        // Returns false for every code.
        return false;
    }
}
