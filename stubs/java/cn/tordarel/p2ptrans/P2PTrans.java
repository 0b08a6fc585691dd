// Stand-in for the p2ptrans engine's Java interface P2PTrans, written from the app's calls
// (com.privavel.service.DLService, app.dl.callback.DownloadErrorListener and GdnsResponseMapper).
// The engine started by cn.tordarel.p2ptrans.Module.run answers on http://127.0.0.1:<port>/ (the
// backend stand-in serves it); each call here is one GET there, the path being the method's name
// and the query its arguments after the port, under the names below:
//   startStream?path=&type=&onlyUpload=      -> {"code":0,"stream":STREAM}
//   getStreamInfo?id=                        -> {"code":0,"stream":STREAM}
//   getStreams                               -> {"code":0,"streams":[STREAM,...]}
//   getPeersResult?id=                       -> {"code":0,"peers":[{"ip":"","client":"",
//                                               "connectionType":0,"downloadedBytes":0,"uploadedBytes":0},...]}
//   isSetOnlyUpload?id=&onlyUpload=          -> {"code":0,"onlyUpload":true}
//   getHttpStatistics                        -> {"dlHttp":{"total_size":0}}
//   settingVersion                           -> {"code":0,"version":"..."}
//   stopAllStream, setHttpDns?dns=, settingNetwork?values=a,b,c,d, settingDebug?values=a,b,c -> {"code":0}
//   enableTracker?path=&params=              -> the tracker's answer, handed as it is to
//                                               sDLAuthCallback.onRawInfo on a thread of its own
// where STREAM = {"id":"","handle":"","totalBytes":0,"btStatus":0,"p2sp":0,"selectedFilePath":""}.
// A call that gets no answer (no engine on the port, an HTTP error, not JSON) gives code -1 (or
// false, "", no dlHttp); enableTracker then reports {"code":-1,"msg":reason}. The settings'
// values are passed on in the order the app gives them. The callback type is the app's own
// app.dl.listener.RawInfoCallback, which the app assigns.
package cn.tordarel.p2ptrans;

import app.dl.listener.RawInfoCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class P2PTrans {

    /** Receives the tracker's answer to enableTracker; the app sets its own RawInfoCallback here. */
    public static volatile RawInfoCallback sDLAuthCallback;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    public static StartStreamResult startStream(String path, String type, int port, boolean onlyUpload) {
        StartStreamResult result = call(port, "startStream", StartStreamResult.class,
                "path", path, "type", type, "onlyUpload", String.valueOf(onlyUpload));
        return result != null ? result : new StartStreamResult();
    }

    public static StartStreamResult getStreamInfo(int port, String id) {
        StartStreamResult result = call(port, "getStreamInfo", StartStreamResult.class, "id", id);
        return result != null ? result : new StartStreamResult();
    }

    public static StreamsResult getStreams(int port) {
        StreamsResult result = call(port, "getStreams", StreamsResult.class);
        return result != null ? result : new StreamsResult();
    }

    public static PeersResult getPeersResult(int port, String id) {
        PeersResult result = call(port, "getPeersResult", PeersResult.class, "id", id);
        return result != null ? result : new PeersResult();
    }

    /** Sets whether the stream only uploads; returns whether it now does. */
    public static boolean isSetOnlyUpload(int port, String id, boolean onlyUpload) {
        JsonObject result = call(port, "isSetOnlyUpload", JsonObject.class,
                "id", id, "onlyUpload", String.valueOf(onlyUpload));
        return result != null && result.has("onlyUpload") && result.get("onlyUpload").getAsBoolean();
    }

    public static DLHttpResult getHttpStatistics(int port) {
        DLHttpResult result = call(port, "getHttpStatistics", DLHttpResult.class);
        return result != null ? result : new DLHttpResult();
    }

    public static String settingVersion(int port) {
        JsonObject result = call(port, "settingVersion", JsonObject.class);
        return result != null && result.has("version") ? result.get("version").getAsString() : "";
    }

    public static int stopAllStream(int port) {
        return code(call(port, "stopAllStream", JsonObject.class));
    }

    /** dns is "host:ip". */
    public static int setHttpDns(int port, String dns) {
        return code(call(port, "setHttpDns", JsonObject.class, "dns", dns));
    }

    public static int settingNetwork(int port, int a, int b, int c, int d) {
        return code(call(port, "settingNetwork", JsonObject.class, "values", a + "," + b + "," + c + "," + d));
    }

    public static int settingDebug(int port, boolean a, int b, boolean c) {
        return code(call(port, "settingDebug", JsonObject.class, "values", a + "," + b + "," + c));
    }

    /** Announces to the tracker at path with the auth params; the answer goes to sDLAuthCallback. */
    public static void enableTracker(final int port, final String path, final String params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String rawInfo;
                try {
                    rawInfo = get(port, "enableTracker", "path", path, "params", params);
                } catch (IOException | RuntimeException e) {
                    rawInfo = "{\"code\":-1,\"msg\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
                }
                RawInfoCallback callback = sDLAuthCallback;
                if (callback != null) {
                    callback.onRawInfo(rawInfo);
                }
            }
        }, "p2ptrans-tracker").start();
    }

    /** One call to the engine on port; null when it gives no answer. Also used by DLBT. */
    public static <T> T call(int port, String method, Class<T> type, String... query) {
        try {
            return GSON.fromJson(get(port, method, query), type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String get(int port, String method, String... query) throws IOException {
        HttpUrl.Builder url = new HttpUrl.Builder().scheme("http").host("127.0.0.1").port(port)
                .addPathSegment(method);
        for (int i = 0; i + 1 < query.length; i += 2) {
            url.addQueryParameter(query[i], query[i + 1]);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }

    private static int code(JsonObject result) {
        return result != null && result.has("code") ? result.get("code").getAsInt() : -1;
    }

    public static class StartStreamResult {
        private int code = -1;
        private StreamInfo stream;

        public int getCode() {
            return code;
        }

        public StreamInfo getStream() {
            return stream;
        }
    }

    public static class StreamsResult {
        private int code = -1;
        private List<StreamInfo> streams;

        public int getCode() {
            return code;
        }

        public List<StreamInfo> getStreams() {
            return streams;
        }
    }

    public static class PeersResult {
        private int code = -1;
        private List<Peer> peers;

        public int getCode() {
            return code;
        }

        public List<Peer> getPeers() {
            return peers;
        }
    }

    public static class DLHttpResult {
        private DLHttp dlHttp;

        public DLHttp getDlHttp() {
            return dlHttp;
        }
    }

    public static class DLHttp {
        private long total_size;

        public long getTotal_size() {
            return total_size;
        }
    }

    public static class StreamInfo {
        private String id;
        private String handle;
        private long totalBytes;
        private int btStatus;
        private long p2sp;
        private String selectedFilePath;

        public String getId() {
            return id;
        }

        /** The downloader's handle for DLBT, as decimal text. */
        public String getHandle() {
            return handle;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        /** A DLBT_DOWNLOAD_STATE ordinal. */
        public int getBtStatus() {
            return btStatus;
        }

        public long getP2sp() {
            return p2sp;
        }

        public String getSelectedFilePath() {
            return selectedFilePath;
        }
    }

    public static class Peer {
        private String ip;
        private String client;
        private int connectionType;
        private long downloadedBytes;
        private long uploadedBytes;

        public String getIp() {
            return ip;
        }

        public String getClient() {
            return client;
        }

        /** 0 a peer, 1 a server (p2sp), 2 a UDP peer. */
        public int getConnectionType() {
            return connectionType;
        }

        public long getDownloadedBytes() {
            return downloadedBytes;
        }

        public long getUploadedBytes() {
            return uploadedBytes;
        }
    }
}
