/*
 * Drives a local HTTP server that the native p2plive library runs on the loopback address. Each
 * request builds a URL from localServer, the port that getHttpSrvPort returns at call time, and
 * per-call ids, then sends it with P2PLiveUtils.httpGet. getPlayUrl fetches a play address and
 * appends the network type and the device id. getP2PStatusInfo turns the status reply into
 * indented JSON. Stop requests can run inline or on the shared single-thread POOL. Calls to
 * getPlayUrl must come from a background thread.
 */
package cn.tordarel.p2plive;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import cn.tordarel.p2plive.models.WorkType;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class P2PLiveModule {

    static {
        // Load failures are only printed, so the class still initializes; any native method called
        // later then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("p2plive");
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    public native int getHttpSrvPort();

    public native int start(String devPath, Context context);

    public native String getDebugUnitNumStr();

    public native int parseCidFromDlbtUri(String url);

    /**
     * Static and shared by every instance, so asynchronous stop requests run one at a time in the
     * order they were submitted.
     */
    public static ExecutorService POOL = Executors.newSingleThreadExecutor();

    public String localServer = "127.0.0.1";
    public Context context;
    public String aid;
    public String packname;

    public P2PLiveModule(Context context) {
        this.context = context;
        // Sent as the zr parameter of every play URL.
        aid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        this.packname = context.getPackageName();
    }

    private String getRawUrl(String uid, String cid, WorkType type) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.CHINA, "http://%s:%s/geturl?token=%s",
                localServer, getHttpSrvPort(), uid));
        sb.append("&packname=" + packname);
        sb.append("&cid=" + cid);
        if (type == WorkType.PRIVATE_LIVE) {
            sb.append("&worktype=1");
        }
        return sb.toString();
    }

    /**
     * The reply is split on ';', and each piece is split at its first ':' only, so values keep any
     * later colons. A piece with no colon, or one that starts with a colon, is skipped. For
     * example, "peers: 3;speed:1:2" becomes {"peers":"3","speed":"1:2"}. Any failure returns "".
     */
    public String getP2PStatusInfo(String cid) {
        try {
            String url = String.format(Locale.CHINA,
                    "http://%s:%s/p2p_status?cid=%s",
                    localServer, getHttpSrvPort(), cid);
            String resp = P2PLiveUtils.httpGet(url);
            String[] vs = resp.split(";");

            JSONObject ret = new JSONObject();

            for (int i = 0; i < vs.length; i++) {
                String obj = vs[i];
                if (obj == null) {
                    continue;
                }

                int sep_pos = obj.indexOf(':');
                if (sep_pos > 0) {
                    String key = obj.substring(0, sep_pos);
                    String value = obj.substring(sep_pos + 1);
                    ret.put(key.trim(), value.trim());
                }
            }
            return ret.toString(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getPlayUrl(String uid, String cid) {
        // Checked before any network work, so the caller gets the exception even if the server is
        // up.
        if (Looper.getMainLooper() == Looper.myLooper()){
            throw  new NetworkOnMainThreadException();
        }
        String source_url = getRawUrl(uid, cid, WorkType.PRIVATE_LIVE);
        String resp = "";

        try {
            // The counter takes the values 2, 1 and 0, so there are at most three attempts, each
            // with 1.5 s connect and read timeouts. The loop stops at the first non-empty reply,
            // and an exception only logs and moves on to the next attempt.
            for (int i = 3; --i >= 0; ) {
                try {
                    Log.d("p2pUrl", i + "");
                    resp = P2PLiveUtils.httpGet(source_url, 1500, 1500);
                    if (TextUtils.isEmpty(resp))
                        continue;
                    else
                        break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // If every attempt fails, resp stays "" and the result begins with "&zq=". zq is
            // getNetworkType's code: -1 offline or other, 1 Wi-Fi, 2 mobile.
            return String.format(Locale.CHINA, "%s&zq=%s&zr=%s", resp, P2PLiveUtils.getNetworkType(context), aid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns at once. The request runs later on POOL, and its outcome is not reported back.
     */
    public void stopP2PPlay(final String cid) {
        new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                stopP2PPlaySynchronous(cid);
                return null;
            }
        }.executeOnExecutor(POOL);
    }

    /**
     * Blocks for up to the 5 s timeouts of httpGet. worktype is PRIVATE_LIVE's code, 1, and errors
     * are only logged.
     */
    public void stopP2PPlaySynchronous(String cid) {
        try {
            String stop_url = String.format(Locale.CHINA,
                    "http://%s:%s/p2p_stop?worktype=%d&cid=%s",
                    localServer, getHttpSrvPort(), WorkType.PRIVATE_LIVE.getIntVal(), cid);
            P2PLiveUtils.httpGet(stop_url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
