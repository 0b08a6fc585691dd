/*
 * Reads info events from the video view to follow stream readiness. An event mentioning
 * hls_last_conn carries a JSON object. It is decoded into a TvBusInfo, stored on the activity and,
 * when FPS display is on, shown on the UI thread. An event mentioning hls_index_m3u8 or
 * http_mpegts_live counts as a prepared signal. From the second such signal on, if it arrived
 * within the timeout since the activity's begin time, the pending prepared-timeout message is
 * cancelled.
 */
package com.privavel.activity;

import android.text.TextUtils;

import app.view.VideoView;

import com.privavel.bean.TvBusInfo;
import com.privavel.bean.http.Config;
import com.privavel.service.DLService;

public class LivePlayerNewStreamInfoListener implements VideoView.StreamInfoListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewStreamInfoListener(LivePlayerNewActivity activity) {
        this.activity = activity;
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
                // Only the text from the first '{' through the first '}' is treated as the JSON
                // object.
                ps = extraInfo.indexOf("{");
                pe = extraInfo.indexOf("}");
                String json = s.substring(ps, pe + 1);
                try {
                    // A parse failure is swallowed, so the stored TvBusInfo keeps its previous
                    // value.
                    testSegInfo = LivePlayerNewActivity.getGson(this.activity).fromJson(json, TvBusInfo.class);
                    LivePlayerNewActivity.setTvBusInfo(this.activity, testSegInfo);
                    if (LivePlayerNewActivity.isShowFps(this.activity)) {
                        this.activity.runOnUiThread(new LivePlayerNewShowTvBusInfo(this));
                    }
                } catch (Exception e) {
                }
            } else if (extraInfo.contains("hls_index_m3u8") || extraInfo.contains("http_mpegts_live")) {
                LivePlayerNewActivity.incrementTvOnPrepared(this.activity);
                try {
                    if (LivePlayerNewActivity.isShowFps(this.activity)) {
                        this.activity.runOnUiThread(new LivePlayerNewShowTvBusPrepared(this));
                    }
                    long end = System.currentTimeMillis();
                    long used = end - LivePlayerNewActivity.getBeginTime(this.activity);
                    LivePlayerNewActivity.getLogger(this.activity).log("onInfo: used ms:" + used);
                    // The default is 60000 ms. A positive tvbus_prepared value in the config
                    // replaces it as seconds, so 30 gives 30000. Any failure reading the config,
                    // such as a null config or buff, keeps the default.
                    long timeout = 60000;
                    try {
                        Config config = DLService.config;
                        if (config.getBuff().getTvbus_prepared() > 0) {
                            timeout = config.getBuff().getTvbus_prepared() * 1000;
                        }
                    } catch (Exception e2) {
                    }
                    // At least two prepared signals are required, so the first alone never
                    // cancels. For example, a second signal after 45000 ms with the default
                    // timeout cancels, and one after 70000 ms does not.
                    if (2 <= LivePlayerNewActivity.getTvOnPrepared(this.activity) && used < timeout) {
                        LivePlayerNewActivity.cancelTvbusPreparedMessage(this.activity);
                    }
                } catch (Exception e3) {
                }
            }
        }
        return false;
    }
}
