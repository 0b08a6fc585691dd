/*
 * Plays a ForceTV stream through a single shared instance. init gets the shared ForceTV object,
 * starts a background poll thread and launches ForceTVService. start parses a p2p locator into a
 * host and a channel and switches to them once the engine is connected or reports ready. Starting
 * playback begins a repeating poll message whose handler calls reportStats, which turns channel
 * bitrate and memory cache figures into rate and buffer events. The static flags serviceStarted,
 * ready and pollIntervalMs are shared by all callers. init must run before start, because start
 * uses forceTv and pollHandler.
 */
package app.stream;

import com.privavel.util.DeviceUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.drarilin.android.ForceTV;
import com.drarilin.android.ForceTVService;

import app.config.PlayerConfig;
import app.config.StreamConstants;
import app.forcetv.ChannelStats;

public class ForceTvStream extends StreamBase implements StreamTarget {
    /**
     * getInstance creates this lazily with double-checked locking. volatile makes other threads
     * see the fully constructed object.
     */
    public static volatile ForceTvStream instance;
    public static volatile boolean serviceStarted;
    /**
     * The listener adapter sets this when the engine reports ready. stop clears it, and so does
     * start when the engine was ready but has lost its connection.
     */
    public static volatile boolean ready;
    public static volatile ForceTV forceTv;
    /**
     * Delay between stats polls in milliseconds. start resets it to 1500, while stopPolling and
     * stop set it to -1 so the handler stops rescheduling. Being static, it is shared by every
     * caller.
     */
    public static long pollIntervalMs = 1500L;
    public HandlerThread pollThread;
    public PollHandler pollHandler;
    public String host;
    public String channel;
    public ForceTV.Callback forceTvListener;

    {
        PlayerConfig config = PlayerConfig.DEFAULT;
        // The instance initializer runs before any constructor body, so the listener exists before
        // init or start passes it to the engine.
        forceTvListener = new ForceTvListenerAdapter(this);
    }

    public static ForceTvStream getInstance() {
        if (instance == null) {
            synchronized (ForceTvStream.class) {
                if (instance == null) {
                    instance = new ForceTvStream();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first entry of channelArray becomes channelId, and an empty array throws. Each call
     * creates and starts a new poll thread and handler.
     */
    public void init(Context context, int streamType, int[] channelArray) {
        this.context = context;
        channelId = channelArray[0];
        if (forceTv == null) {
            synchronized (ForceTvStream.class) {
                if (forceTv == null) {
                    forceTv = ForceTV.getInstance();
                }
            }
        }
        pollThread = new HandlerThread("MyForce");
        pollThread.start();
        pollHandler = new PollHandler(pollThread.getLooper());
        // With a null context the engine object and poll thread are still set up, but the service
        // is not launched and only an INVALID_ARGUMENT error is sent.
        if (context == null) {
            dispatchEvent("onError", "init", StreamConstants.Code.INVALID_ARGUMENT, "context is null");
        } else {
            forceTv.setListener(forceTvListener);
            startForceService(context);
        }
    }

    /**
     * Runs on the poll thread on each tick. The bitrate comes from queryChannelInfo for the
     * current channel while connected. The buffer is cached * 100 / total in integer math; for
     * example, memData 30 and memCache 120 give "25%". A non-numeric value or a zero total throws,
     * and the buffer then stays "-1%".
     */
    public final void reportStats() {
        String bufferPercent = "-1%";
        String bitRate = null;
        ChannelStats stats = null;
        if (ForceTV.connected) {
            stats = forceTv.queryChannelInfo(channel);
            forceTv.queryProcessInfo();
        }
        if (stats != null) {
            bitRate = stats.bitRate;
        }
        try {
            if (!TextUtils.isEmpty(forceTv.getMemCache()) && !TextUtils.isEmpty(forceTv.getMemData())) {
                int total = Integer.valueOf(forceTv.getMemCache());
                int cached = Integer.valueOf(forceTv.getMemData());
                bufferPercent = cached * 100 / total + "%";
            }
        } catch (Exception e) {
            // buffer stays at -1%
        }
        // When disconnected, a PROCESS_DEAD error is sent and both values are forced to the -1
        // markers, overriding anything computed above.
        if (!ForceTV.connected) {
            dispatchEvent("onError", "Process", StreamConstants.Code.PROCESS_DEAD, "");
            bitRate = "-1kbps";
            bufferPercent = "-1%";
        }
        // bitRate can still be null here when the engine is connected but returned no stats.
        dispatchEvent("onDownloadRate", "channelInfo", StreamConstants.Code.OK, bitRate);
        dispatchEvent("onBuffer", "buffer", StreamConstants.Code.OK, bufferPercent);
    }

    /**
     * Asks the engine for a url for host/channel. A non-empty url clears any queued tick and posts
     * a fresh one, so only one poll chain runs. The url is then handed on as an OK-coded onError
     * event, which listeners treat as the play url.
     */
    public final void startPlayback() {
        String url = forceTv.switchChannel(host, channel);
        if (!TextUtils.isEmpty(url)) {
            pollHandler.removeMessages(65281);
            pollHandler.sendEmptyMessage(65281);
            dispatchEventWithUrl("onError", "start", StreamConstants.Code.OK, "", url);
        } else {
            dispatchEvent("onError", "start", StreamConstants.Code.INVALID_ARGUMENT, StreamConstants.Code.START_FAILED_MESSAGE);
        }
    }

    /**
     * Halts stats polling and all engine channels but leaves the service running.
     */
    public void stopPolling() {
        pollIntervalMs = -1L;
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        ForceTV.stopAllChannels();
    }

    /**
     * serviceStarted is cleared whether stopService succeeds or throws. Nothing happens while
     * context is null.
     */
    public final void stopService() {
        if (context != null) {
            try {
                Intent intent = new Intent(context, ForceTVService.class);
                context.stopService(intent);
                serviceStarted = false;
            } catch (Exception e) {
                serviceStarted = false;
                e.printStackTrace();
            }
        }
    }

    public void start(Context context, int streamType, String locator) {
        String[] tokens = null;
        this.context = context;
        pollIntervalMs = 1500L;
        // Expected form: p2p://host/channel
        if (!TextUtils.isEmpty(locator) && !TextUtils.isEmpty(locator) && locator.contains("p2p://")) {
            String token = locator.substring(locator.indexOf("//") + 2);
            tokens = token.split("/");
            if (tokens.length != 2) {
                tokens = null;
            }
        }
        if (tokens == null) {
            dispatchEvent("onError", "start", StreamConstants.Code.INVALID_ARGUMENT, "url is null");
        } else {
            boolean isRunning = DeviceUtil.isServiceRunning(this.context, "com.drarilin.android.ForceTVService");
            // The service is relaunched when this class has not started it, the OS does not list
            // it as running, or the engine is disconnected. If the engine was ready but lost its
            // connection, the old service is stopped and ready is cleared first.
            if (!serviceStarted || !isRunning || !ForceTV.connected) {
                if (ready && !ForceTV.connected) {
                    ready = false;
                    stopService();
                }
                forceTv.setListener(forceTvListener);
                startForceService(context);
            }
            // host and channel are stored before the connected check. If the engine is not yet
            // connected, the adapter's onReady callback later starts playback with these values.
            host = tokens[0].trim();
            channel = tokens[1].trim();
            if (ForceTV.connected) {
                startPlayback();
            }
        }
    }

    /**
     * Stops polling, clears ready and stops the service. Unlike stopPolling, it does not call
     * stopAllChannels.
     */
    public void stop() {
        pollIntervalMs = -1L;
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        ready = false;
        stopService();
    }

    /**
     * serviceStarted becomes true only when startService returns without throwing. A failure is
     * reported as SERVICE_ERROR.
     */
    public final void startForceService(Context context) {
        try {
            Intent intent = new Intent(context, ForceTVService.class);
            context.startService(intent);
            serviceStarted = true;
        } catch (Exception e) {
            serviceStarted = false;
            dispatchEvent("onError", "init", StreamConstants.Code.SERVICE_ERROR, "ForceTVService start exception");
            e.printStackTrace();
        }
    }

    /**
     * Runs on pollThread's looper, so stats reads and engine process starts happen off the
     * caller's thread.
     */
    class PollHandler extends Handler {
        public PollHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The stats tick reschedules itself while pollIntervalMs is positive. Removing
                // queued ticks before re-sending keeps a single pending tick, so a tick posted by
                // startPlayback does not double the poll rate.
                case 65281:
                    reportStats();
                    if (pollIntervalMs > 0L) {
                        pollHandler.removeMessages(65281);
                        pollHandler.sendEmptyMessageDelayed(65281, pollIntervalMs);
                    }
                    break;
                // This message clears queued copies of itself and then asks the engine to start
                // its process.
                case 65282:
                    pollHandler.removeMessages(65282);
                    forceTv.startProcess();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
