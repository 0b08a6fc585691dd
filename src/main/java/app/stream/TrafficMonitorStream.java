/*
 * Reports this app's own received network traffic as a download-rate stream, without a playback
 * engine. init starts a background handler thread. start checks that a url was given, hands it
 * back as an OK event and starts a repeating tick. Each tick reads TrafficStats for the app's uid
 * and reports the change since the previous tick. lastRxKb carries the previous reading between
 * ticks. init must run before start, which uses pollHandler.
 */
package app.stream;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.config.PlayerConfig;
import app.config.StreamConstants;

public class TrafficMonitorStream extends StreamBase implements StreamTarget {
    public static volatile TrafficMonitorStream instance;
    public TrafficPollHandler pollHandler;
    public HandlerThread pollThread;
    public long lastRxKb;
    /**
     * start resets this to 2000 ms. The handler reschedules only while the value is positive.
     */
    public long pollIntervalMs = 2000L;
    {
        PlayerConfig config = PlayerConfig.DEFAULT;
    }

    public static TrafficMonitorStream getInstance() {
        if (instance == null) {
            synchronized (TrafficMonitorStream.class) {
                if (instance == null) {
                    instance = new TrafficMonitorStream();
                }
            }
        }
        return instance;
    }

    public void init(Context context, int streamType, int[] channelArray) {
        this.context = context;
        channelId = channelArray[0];
        pollThread = new HandlerThread("MyTraffic");
        pollThread.start();
        pollHandler = new TrafficPollHandler(pollThread.getLooper());
    }

    /**
     * An empty url reports INVALID_ARGUMENT and starts no polling. Otherwise the tick chain is
     * restarted so that only one tick is pending.
     */
    public void start(Context context, int streamType, String url) {
        this.context = context;
        pollIntervalMs = 2000L;
        if (!TextUtils.isEmpty(url)) {
            pollHandler.removeMessages(65281);
            pollHandler.sendEmptyMessage(65281);
            dispatchEventWithUrl("onError", "start", StreamConstants.Code.OK, "", url);
        } else {
            dispatchEvent("onError", "start", StreamConstants.Code.INVALID_ARGUMENT, StreamConstants.Code.START_FAILED_MESSAGE);
        }
    }

    public class TrafficPollHandler extends Handler {

        public TrafficPollHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 65281:
                    long deltaBytes = 0L;
                    // The uid is looked up on every tick from the package's own ApplicationInfo.
                    // If that lookup throws, appInfo stays null and the tick reports "0".
                    String packageName = context.getApplicationInfo().packageName;
                    ApplicationInfo appInfo = null;
                    try {
                        appInfo = context.getPackageManager().getApplicationInfo(packageName, 1);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // First poll only records the baseline in KB
                    if (lastRxKb == 0L && appInfo != null) {
                        // getUidRxBytes returns -1 when the counter is unsupported, and that is
                        // mapped to 0; bytes are divided by 1024 into KB. A reading of 0 KB leaves
                        // lastRxKb at 0, so the next tick again only records a baseline.
                        lastRxKb = TrafficStats.getUidRxBytes(appInfo.uid) == -1L ? 0L : (TrafficStats.getUidRxBytes(appInfo.uid) / 1024L);
                    } else if (appInfo != null) {
                        // Example: a previous 5000 KB and a current 5120 KB give a delta of 120,
                        // and lastRxKb becomes 5120. A reading of -1 gives a delta of 0 and resets
                        // the baseline to 0.
                        deltaBytes = TrafficStats.getUidRxBytes(appInfo.uid) == -1L ? 0L : ((TrafficStats.getUidRxBytes(appInfo.uid) / 1024L) - lastRxKb);
                        lastRxKb = TrafficStats.getUidRxBytes(appInfo.uid) == -1L ? 0L : (TrafficStats.getUidRxBytes(appInfo.uid) / 1024L);
                    }
                    // The value sent is four times the KB delta, as a decimal string; a delta of
                    // 120 becomes "480".
                    String speedStr = String.valueOf(deltaBytes * 4L);
                    dispatchEvent("onDownloadRate", "channelInfo", StreamConstants.Code.OK, speedStr);
                    if (pollIntervalMs > 0L) {
                        pollHandler.removeMessages(65281);
                        pollHandler.sendEmptyMessageDelayed(65281, pollIntervalMs);
                    }
                    break;
                // This message only clears queued copies of itself.
                case 65282:
                    pollHandler.removeMessages(65282);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
