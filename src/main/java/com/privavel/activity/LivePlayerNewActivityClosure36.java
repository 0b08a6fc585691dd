package com.privavel.activity;

import app.view.VideoPlayer;

import app.util.helper.HttpRequestHelper;

import com.privavel.bean.Buffering;

public class LivePlayerNewActivityClosure36 implements VideoPlayer.InfoListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure36(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onInfo(VideoPlayer vp, int what, int extra) {
        HttpRequestHelper.log("onInfo:", what, " ", extra, LivePlayerNewActivity.getLogger(this.this$0));
        if (what != 3) {
            if (what != 800) {
                if (what == 10003) {
                    long fain_stream_info_end = System.currentTimeMillis();
                    LivePlayerNewActivity.getLogger(this.this$0).log(HttpRequestHelper.newBuilder("onInfo:", what, " ", extra, " AUDIO_DECODED_START used ms:").append(fain_stream_info_end - LivePlayerNewActivity.getIjkBegintime(this.this$0)).toString());
                } else if (!(what == 804 || what == 805)) {
                    switch (what) {
                        case 700:
                            LivePlayerNewActivity.getLogger(this.this$0).log("onInfo: MEDIA_INFO_VIDEO_TRACK_LAGGING");
                            break;
                        case 701:
                            LivePlayerNewActivity.setVideoBuffering(this.this$0, true);
                            this.this$0.runOnUiThread(new LivePlayerNewActivityClosure36ShowBuffering(this));
                            LivePlayerNewActivity.setBufferingBeginTime(this.this$0, System.currentTimeMillis());
                            break;
                        case 702:
                            LivePlayerNewActivity.setVideoBuffering(this.this$0, false);
                            this.this$0.runOnUiThread(new LivePlayerNewActivityClosure36ClearBuffering(this));
                            LivePlayerNewActivity.saveBuffering(this.this$0, System.currentTimeMillis() - LivePlayerNewActivity.getBufferingBeginTime(this.this$0), LivePlayerNewActivity.getBufferingBeginTime(this.this$0), Buffering.ON_BUFFERING);
                            break;
                        default:
                            switch (what) {
                                case 10005:
                                    LivePlayerNewActivity.setIjkBegintime(this.this$0, System.currentTimeMillis());
                                    break;
                                case 10006:
                                    long fain_stream_info_end2 = System.currentTimeMillis();
                                    LivePlayerNewActivity.getLogger(this.this$0).log(HttpRequestHelper.newBuilder("onInfo:", what, " ", extra, " FIND_STREAM_INFO used ms:").append(fain_stream_info_end2 - LivePlayerNewActivity.getIjkBegintime(this.this$0)).toString());
                                    break;
                                case 10007:
                                    long fain_stream_info_end3 = System.currentTimeMillis();
                                    LivePlayerNewActivity.getLogger(this.this$0).log(HttpRequestHelper.newBuilder("onInfo:", what, " ", extra, " COMPONENT_OPEN used ms:").append(fain_stream_info_end3 - LivePlayerNewActivity.getIjkBegintime(this.this$0)).toString());
                                    break;
                                default:
                                    break;
                            }
                    }
                }
            }
        } else {
            long begin_onPrepared = System.currentTimeMillis();
            long used = begin_onPrepared - LivePlayerNewActivity.getBeginTime(this.this$0);
            LivePlayerNewActivity.getLogger(this.this$0).log("onInfo: video_rendering used ms:" + used + " " + (begin_onPrepared - LivePlayerNewActivity.getIjkBegintime(this.this$0)));
        }
        return false;
    }
}
