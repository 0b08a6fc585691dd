/*
 * Reacts to two kinds of raw stream-info strings from the video view. A string containing
 * hls_last_conn is sliced to its JSON part, parsed with the activity's Gson into a TvBusInfo and
 * stored on the activity. A string containing hls_index_m3u8 or http_mpegts_live increments the
 * tv-prepared counter and may cancel the pending tvbus-prepared message. In both cases, when FPS
 * display is on, a debug label is rebuilt on the UI thread from the stored info, resolution,
 * prepared count and buffering flag. The listener always returns false.
 */
package com.privavel.activity;

import android.text.TextUtils;
import android.widget.TextView;

import app.util.helper.HttpRequestHelper;
import app.view.VideoView;

import com.privavel.bean.TvBusInfo;
import com.privavel.bean.http.Config;
import com.privavel.service.DLService;

public class LivePlayerActivityClosure28 implements VideoView.StreamInfoListener {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure28(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onStreamInfo(int type, String arg, String raw) {
        if (!TextUtils.isEmpty(raw)) {
            if (raw.contains("hls_last_conn")) {
                // The slice runs from the first "{" through the first "}", so 'x {"a":1} y' yields
                // '{"a":1}'. For a nested object, the slice ends at the first inner closing brace.
                int start = raw.indexOf("{");
                int end = raw.indexOf("}") + 1;
                String json = raw.substring(start, end);
                try {
                    // If fromJson throws, the catch below swallows it and the previously stored
                    // TvBusInfo stays in place.
                    LivePlayerActivity.setTvBusInfo(this.activity, LivePlayerActivity.getGson(this.activity).fromJson(json, TvBusInfo.class));
                    if (LivePlayerActivity.isShowFps(this.activity)) {
                        this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Builds "tv " plus the info or nothing, a newline and space, the
                                // resolution or nothing, then "\npre ", the prepared count, a
                                // space, and 1 or 0 for buffering. Example: "tv <info>\n
                                // 192108\npre 2 0".
                                String info = HttpRequestHelper.newBuilder("tv ").append(LivePlayerActivity.getTvBusInfo(activity) != null ? LivePlayerActivity.getTvBusInfo(activity).toString() : "").append("\n ").append(LivePlayerActivity.getResolution(activity) != null ? LivePlayerActivity.getResolution(activity) : "").append("\npre ").append(LivePlayerActivity.getTvOnPrepared(activity)).append(" ").append(LivePlayerActivity.isVideoBuffering(activity) ? 1 : 0).toString();
                                TextView mTvTvBus = activity.mTvTvBus;
                                if (mTvTvBus != null) {
                                    // 0 is View.VISIBLE, so a hidden label is made visible on its
                                    // first update.
                                    if (mTvTvBus.getVisibility() != 0) {
                                        activity.mTvTvBus.setVisibility(0);
                                    }
                                    activity.mTvTvBus.setText(info);
                                }
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            } else if (raw.contains("hls_index_m3u8") || raw.contains("http_mpegts_live")) {
                // The counter goes up before the timing check, so the second index event is the
                // earliest one that can pass that check.
                LivePlayerActivity.incrementTvOnPrepared(this.activity);
                try {
                    if (LivePlayerActivity.isShowFps(this.activity)) {
                        this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String info = HttpRequestHelper.newBuilder("tv ").append(LivePlayerActivity.getTvBusInfo(activity) != null ? LivePlayerActivity.getTvBusInfo(activity).toString() : "").append("\n ").append(LivePlayerActivity.getResolution(activity) != null ? LivePlayerActivity.getResolution(activity) : "").append("\npre ").append(LivePlayerActivity.getTvOnPrepared(activity)).append(" ").append(LivePlayerActivity.isVideoBuffering(activity) ? 1 : 0).toString();
                                TextView mTvTvBus = activity.mTvTvBus;
                                if (mTvTvBus != null) {
                                    if (mTvTvBus.getVisibility() != 0) {
                                        activity.mTvTvBus.setVisibility(0);
                                    }
                                    activity.mTvTvBus.setText(info);
                                }
                            }
                        });
                    }
                    long used = System.currentTimeMillis() - LivePlayerActivity.getBeginTime(this.activity);
                    LivePlayerActivity.getLogger(this.activity).logInfo("onInfo: used ms:" + used);
                    // The default is 60000 ms. A positive tvbus_prepared in the service config is
                    // multiplied by 1000, so 30 becomes 30000. Any exception while reading the
                    // config, including a null config or buff section, keeps the default.
                    long tvbusTime = 60000L;
                    try {
                        Config config = DLService.config;
                        if (config.getBuff().getTvbus_prepared() > 0) {
                            tvbusTime = config.getBuff().getTvbus_prepared() * 1000;
                        }
                    } catch (Exception e) {
                    }
                    // Example: with the default 60000, a second index event 12000 ms after begin
                    // time cancels the pending tvbus-prepared message, but one at 65000 ms does
                    // not.
                    if (2 <= LivePlayerActivity.getTvOnPrepared(this.activity) && used < tvbusTime) {
                        LivePlayerActivity.removeTvbusPreparedMessage(this.activity);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }
}
