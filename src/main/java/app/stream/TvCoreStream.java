/*
 * Runs a stream through the TVCore engine as a single shared instance. init gets the shared TVCore
 * and forwards any non-empty credential and broker fields already set. It then registers the
 * listener adapter and launches TVService. start relaunches the service if needed and asks the
 * core to play a magnet. Engine callbacks come back through handleEvent, which parses the JSON
 * payload into error, info, buffer, rate and start events, including the playable url. init must
 * come before start and stop, because both use the static core.
 */
package app.stream;

import com.privavel.util.DeviceUtil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tvbus.engine.TVCore;
import com.tvbus.engine.TVListener;
import com.tvbus.engine.TVService;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.PlayerConfig;
import app.config.StreamConstants;

public class TvCoreStream extends StreamBase implements StreamTarget {
    public static volatile TvCoreStream instance;
    public static volatile boolean serviceStarted;
    public static volatile TVCore core;
    public TVListener tvListener;
    {
        PlayerConfig config = PlayerConfig.DEFAULT;
        tvListener = new TvCoreListenerAdapter(this);
    }

    public static TvCoreStream getInstance() {
        if (instance == null) {
            synchronized (TvCoreStream.class) {
                if (instance == null) {
                    instance = new TvCoreStream();
                }
            }
        }
        return instance;
    }

    public void stop() {
        core.stop();
    }

    /**
     * Credential and broker fields must be set before this call; only the non-empty ones are
     * passed to the core.
     */
    public void init(Context context, int streamType, int[] channelArray) {
        this.context = context;
        channelId = channelArray[0];
        this.context = context;
        if (core == null) {
            synchronized (TvCoreStream.class) {
                if (core == null) {
                    core = TVCore.getInstance();
                }
            }
        }
        if (context == null) {
            dispatchEvent("onError", "init", StreamConstants.Code.INVALID_ARGUMENT, "context is null");
        } else {
            if (!TextUtils.isEmpty(password)) {
                core.setPassword(password);
            }
            if (!TextUtils.isEmpty(username)) {
                core.setUsername(username);
            }
            if (!TextUtils.isEmpty(mkBroker)) {
                core.setMKBroker(mkBroker);
            }
            if (!TextUtils.isEmpty(domainSuffix)) {
                core.setDomainSuffix(domainSuffix);
            }
            if (!TextUtils.isEmpty(authUrl)) {
                core.setAuthUrl(authUrl);
            }
            core.setTVListener(tvListener);
            startTvService(context);
        }
    }

    public void start(Context context, int streamType, String magnet) {
        this.context = context;
        boolean isRunning = DeviceUtil.isServiceRunning(this.context, "com.tvbus.engine.TVService");
        this.context = context;
        // The service is relaunched when this class has not started it or the OS does not list it
        // as running. The magnet is passed to the core in either case.
        if (!serviceStarted || !isRunning) {
            startTvService(context);
        }
        core.start(magnet);
    }

    /**
     * Returns false when the payload is not valid JSON, after sending an INVALID_ARGUMENT error.
     * It also returns false when an onPrepared payload lacks the url for the current stream type.
     * In every other case it returns true, unknown event names included.
     */
    public final boolean handleEvent(String eventType, String payload) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObj == null) {
            dispatchEvent("onError", "parse_json", StreamConstants.Code.INVALID_ARGUMENT, "json is null");
            return false;
        }
        if ("onInited".equals(eventType)) {
            // Missing keys default to 1, so an onInited without tvcore counts as an init error.
            // The codes are broadcast as "auth,tvcore,mkcache"; for example, auth 0, tvcore 0 and
            // mkcache 1 give "0,0,1".
            int authCode = jsonObj.optInt("auth", 1);
            int mkStatus = jsonObj.optInt("mkcache", 1);
            int coreStatus = jsonObj.optInt("tvcore", 1);
            Intent intent = new Intent(StreamConstants.ACTION_ENGINE_STATUS);
            intent.putExtra(StreamConstants.EXTRA_ENGINE_STATUS, authCode + "," + coreStatus + "," + mkStatus);
            context.sendBroadcast(intent);
            // Auth codes -203 and -204 add an ERRNO error, sent in addition to the ready or
            // init-error event below.
            if (authCode == -203 || authCode == -204) {
                dispatchEvent("onError", eventType, StreamConstants.Code.ERRNO, String.valueOf(authCode));
            }
            if (coreStatus == 0) {
                dispatchEventWithUrl("onInfo", eventType, StreamConstants.Code.OK, "Ready to go!", "");
            } else {
                dispatchEventWithUrl("onError", eventType, StreamConstants.Code.SERVICE_ERROR, "Init error!", "");
            }
        } else if ("onPrepared".equals(eventType)) {
            String playUrl;
            // A streamType of 0 selects the http url; any other value selects the hls url.
            String playMode = streamType == 0 ? "http" : "hls";
            String hlsUrl = jsonObj.optString("hls", null);
            String httpUrl = jsonObj.optString("http", null);
            // This info event names an available format, with hls preferred when both exist. It is
            // separate from the url that is actually played below.
            if (hlsUrl != null) {
                hlsUrl = jsonObj.optString("hls", null);
                dispatchEventWithUrl("onInfo", eventType, StreamConstants.Code.OK, "hls_index_m3u8", hlsUrl);
            } else if (httpUrl != null) {
                hlsUrl = jsonObj.optString("http", null);
                dispatchEventWithUrl("onInfo", eventType, StreamConstants.Code.OK, "http_mpegts_live", hlsUrl);
            }
            if (jsonObj.optString(playMode, null) == null) {
                return false;
            }
            // The url matching the stream type is handed over as an OK "error" event
            playUrl = jsonObj.optString(playMode, null);
            dispatchEventWithUrl("onError", eventType, StreamConstants.Code.OK, "", playUrl);
        } else if ("onStart".equals(eventType)) {
            String mkCache = jsonObj.optString("mkcache");
            int peers = jsonObj.optInt("peers");
            // An empty or missing mkcache gives "mk:0/" and any other value gives "mk:1/",
            // followed by the peer count. For example, a set mkcache and 12 peers give "mk:1/12".
            // This text goes out through onStreamStart in the url position.
            String statusMsg = TextUtils.isEmpty(mkCache) ? "mk:0/" + peers : "mk:1/" + peers;
            dispatchEvent("onStart", eventType, StreamConstants.Code.OK, statusMsg);
        } else if ("onInfo".equals(eventType)) {
            // The percentage comes from the buffer key, and hls_last_conn is appended only when
            // positive. For example, buffer 40 and hls_last_conn 3 give "40% 3".
            int bufferLevel = jsonObj.optInt("hls_last_conn", 0);
            int downloadSpeed = jsonObj.optInt("buffer", 0);
            int bytesPerSec = jsonObj.optInt("download_rate", 0);
            // download_rate is multiplied by 8 and divided by 1024 in integer math; 131072 becomes
            // 1024.
            int speedKBps = bytesPerSec * 8 / 1024;
            String bufferStatus = downloadSpeed + "%" + (bufferLevel > 0 ? " " + bufferLevel : "");
            dispatchEvent("onBuffer", eventType, StreamConstants.Code.OK, bufferStatus);
            dispatchEvent("onDownloadRate", eventType, StreamConstants.Code.OK, String.valueOf(speedKBps));
            dispatchEventWithUrl("onInfo", eventType, StreamConstants.Code.OK, payload, "");
        } else if ("onStop".equals(eventType)) {
            // Only negative errno values are reported, and a missing errno defaults to 1, which is
            // ignored. Every negative code sends ERRNO, and any code other than -208 and -210 also
            // sends PLAY_FAILED.
            int stopCode = jsonObj.optInt("errno", 1);
            if (stopCode < 0) {
                String stopInfo = "stop: " + stopCode + "\n0";
                dispatchEvent("onError", eventType, StreamConstants.Code.ERRNO, String.valueOf(stopCode));
                if (stopCode != -210 && stopCode != -208) {
                    dispatchEvent("onError", eventType, StreamConstants.Code.PLAY_FAILED, String.valueOf(stopCode));
                }
            }
        } else if ("onQuit".equals(eventType)) {
            // Clearing serviceStarted makes the next start relaunch TVService.
            serviceStarted = false;
            dispatchEvent("onError", eventType, StreamConstants.Code.SERVICE_ERROR, payload);
        }
        return true;
    }

    /**
     * serviceStarted is set only when startService returns without throwing. A failure is reported
     * as SERVICE_ERROR.
     */
    public final void startTvService(Context context) {
        try {
            Intent intent = new Intent(context, TVService.class);
            context.startService(intent);
            serviceStarted = true;
        } catch (Exception e) {
            serviceStarted = false;
            dispatchEvent("onError", "init", StreamConstants.Code.SERVICE_ERROR, "TVService start exception");
            e.printStackTrace();
        }
    }
}
