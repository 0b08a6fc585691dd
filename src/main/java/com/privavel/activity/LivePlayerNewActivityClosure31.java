package com.privavel.activity;

import android.text.TextUtils;

import app.view.VideoView;

import com.privavel.bean.TvBusInfo;
import com.privavel.bean.http.Config;
import com.privavel.service.DLService;

public class LivePlayerNewActivityClosure31 implements VideoView.StreamInfoListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure31(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onStreamInfo(int trackIndex, String whatInfo, String extraInfo) {
        if (!TextUtils.isEmpty(extraInfo)) {
            String s;
            int ps;
            int pe;
            TvBusInfo testSegInfo;
            if (extraInfo.contains("hls_last_conn")) {
                s = extraInfo;
                ps = extraInfo.indexOf("{");
                pe = extraInfo.indexOf("}");
                String json = s.substring(ps, pe + 1);
                try {
                    testSegInfo = LivePlayerNewActivity.getGson(this.this$0).fromJson(json, TvBusInfo.class);
                    LivePlayerNewActivity.setTvBusInfo(this.this$0, testSegInfo);
                    if (LivePlayerNewActivity.isShowFps(this.this$0)) {
                        this.this$0.runOnUiThread(new LivePlayerNewActivityClosure31ShowTvBusInfo(this));
                    }
                } catch (Exception e) {
                }
            } else if (extraInfo.contains("hls_index_m3u8") || extraInfo.contains("http_mpegts_live")) {
                LivePlayerNewActivity.incrementTvOnPrepared(this.this$0);
                try {
                    if (LivePlayerNewActivity.isShowFps(this.this$0)) {
                        this.this$0.runOnUiThread(new LivePlayerNewActivityClosure31ShowTvBusPrepared(this));
                    }
                    long end = System.currentTimeMillis();
                    long used = end - LivePlayerNewActivity.getBeginTime(this.this$0);
                    LivePlayerNewActivity.getLogger(this.this$0).log("onInfo: used ms:" + used);
                    long timeout = 60000;
                    try {
                        Config config = DLService.config;
                        if (config.getBuff().getTvbus_prepared() > 0) {
                            timeout = config.getBuff().getTvbus_prepared() * 1000;
                        }
                    } catch (Exception e2) {
                    }
                    if (2 <= LivePlayerNewActivity.getTvOnPrepared(this.this$0) && used < timeout) {
                        LivePlayerNewActivity.cancelTvbusPreparedMessage(this.this$0);
                    }
                } catch (Exception e3) {
                }
            }
        }
        return false;
    }
}
