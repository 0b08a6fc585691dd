// Stand-in for tvbus's TVCore, written from app.stream.TvCoreStream: the engine that turns a
// channel address ("scheme://channel") into a play URL on this device. init(), called when its
// service is created, reports onInited({"tvcore":0}), the engine core ready. start(address) reports
// onStart({"peers":0}) and then onPrepared({"http":URL,"hls":URL}), the channel's URLs on
// 127.0.0.1:PLAY_PORT, which is the shape TvCoreStream.handleEvent reads; an address without a
// scheme or channel reports onStop({"errno":-1}) instead. stop() drops the reports still pending
// and reports onStop({"errno":0}). Reports are posted to the main Looper in order. The account,
// broker, domain and auth settings are kept; nothing here authenticates.
package com.tvbus.engine;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

public class TVCore {
    public static final int PLAY_PORT = 8902;

    private static TVCore instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile TVListener listener;
    private String username;
    private String password;
    private String mkBroker;
    private String domainSuffix;
    private String authUrl;

    public static synchronized TVCore getInstance() {
        if (instance == null) {
            instance = new TVCore();
        }
        return instance;
    }

    public void setTVListener(TVListener listener) {
        this.listener = listener;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMKBroker(String mkBroker) {
        this.mkBroker = mkBroker;
    }

    public void setDomainSuffix(String domainSuffix) {
        this.domainSuffix = domainSuffix;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void init() {
        report("onInited", "{\"tvcore\":0}");
    }

    public void start(String address) {
        int i = address == null ? -1 : address.indexOf("://");
        String channel = i > 0 ? address.substring(i + 3) : "";
        if (TextUtils.isEmpty(channel)) {
            report("onStop", "{\"errno\":-1}");
            return;
        }
        String base = "http://127.0.0.1:" + PLAY_PORT + "/" + Uri.encode(channel);
        report("onStart", "{\"peers\":0}");
        report("onPrepared", "{\"http\":" + JSONObject.quote(base)
                + ",\"hls\":" + JSONObject.quote(base + "/index.m3u8") + "}");
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        report("onStop", "{\"errno\":0}");
    }

    private void report(final String event, final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TVListener l = listener;
                if (l == null) {
                    return;
                }
                switch (event) {
                    case "onInited":
                        l.onInited(json);
                        break;
                    case "onStart":
                        l.onStart(json);
                        break;
                    case "onPrepared":
                        l.onPrepared(json);
                        break;
                    default:
                        l.onStop(json);
                        break;
                }
            }
        });
    }
}
