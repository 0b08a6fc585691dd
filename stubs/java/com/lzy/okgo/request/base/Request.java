// Stand-in for the OkGo library's base request, written from the app's calls: url, headers,
// params, tag, cache settings and converter, set in a chain; run through okhttp 3 with the cache
// rules of CacheMode, either by adapt(...) (RxJava, okrx2) or by execute(callback).
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.CacheStore;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected long cacheTime = -1;
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** Milliseconds a stored answer stays good; -1 (the default) keeps it forever. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** The okhttp call for this request, with OkGo's common headers under the request's own. */
    public Call newCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        HttpHeaders all = new HttpHeaders();
        HttpHeaders common = OkGo.getInstance().getCommonHeaders();
        synchronized (common) {
            all.put(common);
        }
        all.put(headers);
        for (Map.Entry<String, String> e : all.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        if (tag != null) builder.tag(tag);
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(builder));
    }

    /** Puts the url and params (as query or body) into the builder and builds it. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /**
     * Runs the request on the calling thread under the cache rules. A request fails when no answer
     * comes (IOException) or the answer is not 2xx; only then may REQUEST_FAILED_READ_CACHE serve the
     * stored answer. An answer the converter rejects is an error and is not stored.
     */
    public Response<T> execute() {
        String key = cacheKey != null ? cacheKey : url + params.urlParamsMap;
        CacheStore.Entry cached = cacheMode == CacheMode.NO_CACHE ? null : CacheStore.get(key, cacheTime);
        try {
            if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST && cached != null) return fromCache(cached);
            byte[] bytes;
            okhttp3.Response raw;
            try {
                raw = newCall().execute();
                try (ResponseBody body = raw.body()) {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    bytes = body == null ? new byte[0] : body.bytes();
                }
            } catch (IOException e) {
                if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cached != null) return fromCache(cached);
                throw e;
            }
            MediaType type = raw.body() == null ? null : raw.body().contentType();
            T body = converter.convertResponse(raw.newBuilder().body(ResponseBody.create(type, bytes)).build());
            if (cacheMode != CacheMode.NO_CACHE) CacheStore.put(key, type == null ? null : type.toString(), bytes);
            return new Response<>(body, null, false);
        } catch (Throwable e) {
            return new Response<>(null, e, false);
        }
    }

    private Response<T> fromCache(CacheStore.Entry cached) throws Throwable {
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .request(generateRequest(new okhttp3.Request.Builder()))
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(cached.contentType == null ? null : MediaType.parse(cached.contentType), cached.body))
                .build();
        return new Response<>(converter.convertResponse(raw), null, true);
    }

    /**
     * Runs the request on a background thread; the callback converts the answer and hears onStart,
     * then onCacheSuccess (served from the cache), onSuccess or onError, on the main thread.
     */
    public void execute(final Callback<T> callback) {
        converter = callback;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            callback.onStart(this);
            Schedulers.io().scheduleDirect(() -> {
                final Response<T> response = execute();
                main.post(() -> {
                    if (!response.isSuccessful()) callback.onError(response);
                    else if (response.isFromCache()) callback.onCacheSuccess(response);
                    else callback.onSuccess(response);
                });
            });
        });
    }
}
