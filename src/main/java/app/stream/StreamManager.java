package app.stream;

import android.content.Context;

/**
 * Starts the stream engine a play address needs and passes the engine's events on to
 * eventListener: tvbus:// goes to TvCoreStream (type 1), p2p:// to ForceTvStream (type 2) and any
 * other address to TrafficMonitorStream (type 3), which hands it over as it is and reports the
 * download rate. The engines hand the final play url over as an OK error event.
 */
public class StreamManager {
    public static volatile StreamManager instance;
    public StreamEventListener eventListener;
    public String account;
    public String mac;
    public String tvMk;
    public String auth;
    public String tm;
    public int mode;
    public int[] streamTypes = new int[] {1, 2, 3};
    public TvCoreStream tvCoreStream;
    public ForceTvStream forceTvStream;
    public TrafficMonitorStream trafficMonitorStream;

    public static StreamManager getInstance() {
        if (instance == null) {
            synchronized (StreamManager.class) {
                if (instance == null) {
                    instance = new StreamManager();
                }
            }
        }
        return instance;
    }

    // Read by each engine's ListenerForwarder when an event arrives
    public static StreamEventListener getListener(StreamManager manager) {
        return manager.eventListener;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    // Initialises the engines of the given types, or of streamTypes when types is null
    public void start(Context context, int mode, int[] types) {
        this.mode = mode;
        if (types != null) {
            streamTypes = types;
        }
        for (int type : streamTypes) {
            init(context, type);
        }
    }

    public final void init(Context context, int type) {
        int[] tag = new int[] {type};
        if (type == 1) {
            tvCoreStream = TvCoreStream.getInstance();
            tvCoreStream.listener = new ListenerForwarder(this);
            tvCoreStream.username = account;
            tvCoreStream.password = mac;
            tvCoreStream.mkBroker = tvMk;
            tvCoreStream.domainSuffix = tm;
            tvCoreStream.authUrl = auth;
            tvCoreStream.init(context, mode, tag);
        } else if (type == 2) {
            forceTvStream = ForceTvStream.getInstance();
            forceTvStream.listener = new ListenerForwarder(this);
            forceTvStream.init(context, mode, tag);
        } else if (type == 3) {
            trafficMonitorStream = TrafficMonitorStream.getInstance();
            trafficMonitorStream.listener = new ListenerForwarder(this);
            trafficMonitorStream.init(context, mode, tag);
        }
    }

    public void start(Context context, int streamType, String url) {
        stopAll();
        if (url != null && url.startsWith("tvbus://")) {
            if (tvCoreStream == null) {
                init(context, 1);
            }
            tvCoreStream.streamType = streamType;
            tvCoreStream.start(context, streamType, url);
        } else if (url != null && url.startsWith("p2p://")) {
            if (forceTvStream == null) {
                init(context, 2);
            }
            forceTvStream.streamType = streamType;
            forceTvStream.start(context, streamType, url);
        } else {
            if (trafficMonitorStream == null) {
                init(context, 3);
            }
            trafficMonitorStream.streamType = streamType;
            trafficMonitorStream.start(context, streamType, url);
        }
    }

    // Stops what the engines are playing; their services keep running
    public void stopAll() {
        if (tvCoreStream != null) {
            tvCoreStream.stop();
        }
        if (forceTvStream != null) {
            forceTvStream.stopPolling();
        }
        if (trafficMonitorStream != null) {
            trafficMonitorStream.pollIntervalMs = -1L;
            trafficMonitorStream.pollHandler.removeCallbacksAndMessages(null);
        }
    }
}
