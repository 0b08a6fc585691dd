/*
 * Builds the app's OkGo requests and turns each one into an RxJava Observable through
 * HttpRequestHelper.adaptObservable. A per-endpoint converter class decides how each body is
 * decoded. Most GET and token calls share the static cacheMode and cacheTime, so changing either
 * one alters every such endpoint at once, and fixed cache keys keep their entries apart.
 * postSignedRequest instead encrypts its parameters with signKey, adds an optional account header
 * and never caches. Device values are read from AppConfig.DeviceInfo each time a call is made.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.privavel.bean.EpgInfo;
import com.privavel.bean.http.Token;
import com.privavel.util.Configs;
import com.privavel.util.Logger;

import app.crypto.CryptoUtil;
import io.reactivex.Observable;
import app.util.helper.HttpRequestHelper;

public class ApiClient {

    /**
     * postSignedRequest uses this as both the header token and the key that encrypts the params.
     */
    public static String signKey = "123456789";
    public static Logger logger = Logger.getInstance();
    /**
     * Shared policy: with REQUEST_FAILED_READ_CACHE, OkGo falls back to the cached copy only when
     * the network request fails.
     */
    public static CacheMode cacheMode = CacheMode.REQUEST_FAILED_READ_CACHE;
    /**
     * Three days in milliseconds: 24*60*60*1000 = 86,400,000 per day, times 3L = 259,200,000, and
     * the L makes the last multiply long.
     */
    public static long cacheTime = 24 * 60 * 60 * 1000 * 3L;

    /**
     * Copied once when ApiClient is initialised, so later changes to Configs.isAccount are not
     * seen here.
     */
    public static final boolean accountEnabled = Configs.isAccount;

    /**
     * The cache key includes tvId, so each channel's EPG is cached and replayed separately.
     */
    public static Observable<Response<EpgInfo>> getEpgInfo(String url, String tvId) {
        return HttpRequestHelper.adaptObservable(new GetRequest<EpgInfo>(url)
                .cacheMode(cacheMode)
                .cacheTime(cacheTime)
                .cacheKey("2002_" + tvId)
                .converter(new EpgRequest()));
    }

    /**
     * Sends the MAC as a header and the model as a param, and every URL passed here shares the one
     * fixed cache key.
     */
    public static Observable<Response<LzyResponse<Token>>> getToken(String url) {
        return HttpRequestHelper.adaptObservable(new PostRequest<LzyResponse<Token>>(url)
                .headers("mac", AppConfig.DeviceInfo.mac)
                .params("model", AppConfig.DeviceInfo.model)
                .cacheMode(cacheMode)
                .cacheTime(cacheTime)
                .cacheKey("1001_")
                .converter(new TokenRequest()));
    }

    /**
     * Makes the same request as getToken but with NO_CACHE, so the result always comes from the
     * network.
     */
    public static Observable<Response<LzyResponse<Token>>> getTokenNoCache(String url) {
        return HttpRequestHelper.adaptObservable(new PostRequest<LzyResponse<Token>>(url)
                .headers("mac", AppConfig.DeviceInfo.mac)
                .params("model", AppConfig.DeviceInfo.model)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheKey("1001_")
                .converter(new TokenNoCacheRequest()));
    }

    /**
     * Every URL shares the key 1008_, so after a failed request the fallback is whatever string
     * was last cached under that key.
     */
    public static Observable<Response<String>> getCachedString(String url) {
        return HttpRequestHelper.adaptObservable(new GetRequest<String>(url)
                .cacheMode(cacheMode)
                .cacheTime(cacheTime)
                .cacheKey("1008_")
                .converter(new CachedStringRequest()));
    }

    public static Observable<Response<LzyResponse<String>>> postSignedRequest(String signedUrl, String params) {
        // The static signKey serves as the token, and nothing here fetches one from the server.
        String token = signKey;
        HttpRequestHelper.log("token:", token, logger);
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", params, logger, "utctime", token);
        // The account header is added only when account mode was on when the class was
        // initialised.
        if (accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams p = new HttpParams();
        // The params string goes out only in its encrypted form, under the param named key.
        String str_value = CryptoUtil.encrypt(params, token);
        p.put("key", str_value);
        // The dev value is derived from the same token by CryptoUtil.getDevice.
        PostRequest<LzyResponse<String>> request = HttpRequestHelper.putParamAndCreatePost(p, "dev", CryptoUtil.getDevice(token), new boolean[0], signedUrl);
        request.headers(headers);
        request.params(p);
        // Signed posts are never cached, so every call reaches the network.
        request.cacheMode(CacheMode.NO_CACHE);
        request.converter(new SignedStringRequest());
        return HttpRequestHelper.adaptObservable(request);
    }

    public static Observable<Response<String>> getApkConfig() {
        // Unlike the other cached GETs, no cacheTime is set here.
        String url = AppConfig.apkConfUrl;
        return HttpRequestHelper.adaptObservable(new GetRequest<String>(url)
                .cacheMode(cacheMode)
                .cacheKey("1003_")
                .converter(new ApkConfigRequest()));
    }

}
