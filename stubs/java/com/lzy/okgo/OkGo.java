// Stand-in for the OkGo library's entry point, written from the app's calls: common headers sent
// with every request, the okhttp client, and POST requests.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Lets the answer cache keep its files in the app's cache dir; without it the cache is memory only. */
    public OkGo init(Application app) {
        CacheStore.init(app);
        return this;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        synchronized (commonHeaders) {
            commonHeaders.put(headers);
        }
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
