/*
 * Fetches the server's UTC time from the getutc endpoint and delivers it to a ResultCallback on
 * the main thread. fetchUtc first tries the in-memory cache, then falls back to the cached token
 * request. fetchUtcNoCache skips both caches and maps through TokenMapper, which refills the
 * memory cache and the static utcTime and lastMessage. Both run the request on the io scheduler,
 * map on computation and observe on the main thread. subscribeBound can tie each subscription to
 * the view's lifecycle.
 */
package app.domain;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.base.MyMemCache;
import com.privavel.bean.http.Token;
import com.privavel.util.Logger;

import app.api.request.ApiClient;
import app.api.request.AppConfig;
import app.net.callback.ResultCallback;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.base.BaseView;
import app.util.helper.HttpRequestHelper;

public class TokenTimeManager {

    /**
     * Holds the "Token " entry with an expiry; TokenMapper writes it and fetchUtc reads it.
     */
    public MyMemCache<String, String> cache = new MyMemCache<>();

    /**
     * The latest server time, shared by all instances.
     */
    public static String utcTime;
    public static String lastMessage;

    public Logger logger = Logger.getInstance();

    private Gson gson = new Gson();


    /**
     * needLoading drives the subscribe-time loading hook, autoDispose the lifecycle binding, and
     * showError is passed on to the observer.
     */
    public void fetchUtcNoCache(final ResultCallback callback, final BaseView baseView, boolean needLoading, boolean autoDispose, boolean showError) {
        Observable<Response<LzyResponse<Token>>> ob = ApiClient.getTokenNoCache(AppConfig.baseUrl + AppConfig.ServerInfo.apiName + "/api5/desktop/v5/getutc?");
        subscribeBound(ob.subscribeOn(Schedulers.io())
                .doOnSubscribe(new ShowOnFlagConsumer(this, baseView, needLoading))
                .observeOn(Schedulers.computation())
                .map(new TokenMapper(this))
                .observeOn(AndroidSchedulers.mainThread()),
                baseView, autoDispose,
                new TokenCallbackObserver(this, baseView, callback, showError, needLoading, autoDispose));
    }

    /**
     * Same as fetchUtc with showError set to true.
     */
    public void fetchUtcDefault(final ResultCallback callback, final BaseView baseView, boolean needLoading, boolean autoDispose) {
        fetchUtc(callback, baseView, needLoading, autoDispose, true);
    }

    public void fetchUtc(final ResultCallback callback, final BaseView baseView, boolean needLoading, boolean autoDispose, boolean showError) {
        String isFromCached = cache.getOfCacheTime("Token ");
        // On a cache hit the callback runs synchronously on the caller's thread, with no request
        // and no loading; a null callback makes it a silent return.
        if (!TextUtils.isEmpty(isFromCached)) {
            HttpRequestHelper.log("isFromCached:", isFromCached, logger);
            if (callback != null)
                callback.onSuccess(isFromCached);
            return;
        }
        Observable<Response<LzyResponse<Token>>> ob = ApiClient.getToken(AppConfig.baseUrl + AppConfig.ServerInfo.apiName + "/api5/desktop/v5/getutc?");
        subscribeBound(ob.subscribeOn(Schedulers.io())
                .doOnSubscribe(new ShowLoadingConsumer2(this, baseView, needLoading))
                .observeOn(Schedulers.computation())
                .map(new TokenCacheFunction(this))
                .observeOn(AndroidSchedulers.mainThread()),
                baseView, autoDispose,
                new TokenObserver(this, baseView, callback, showError, needLoading, autoDispose));
    }

    /**
     * When autoDispose is true, baseView must be non-null, because its autoDisposeConverter is
     * called.
     */
    static <T> void subscribeBound(Observable<T> source, BaseView baseView, boolean autoDispose, Observer<? super T> observer) {
        if (autoDispose) {
            source.as(baseView.autoDisposeConverter()).subscribe(observer);
        } else {
            source.subscribe(observer);
        }
    }

    // Moves the device clock forward when the server time is more than a day ahead
    public final void syncSystemClock(String token) {
        // The token must be a decimal millisecond count; any exception, such as parsing "abc", is
        // swallowed and the clock is left alone.
        try {
            long currentTime = Long.valueOf(token);
            long deff = currentTime - System.currentTimeMillis();
            logger.logInfo("dif:" + deff);
            // The threshold is 86,400,000 ms. A server 2 days ahead gives 172,800,000 and triggers
            // the reset; a server behind gives a negative difference and never does.
            if (deff > 1 * 24 * 60 * 60 * 1000) {
                logger.logInfo("update SystemClock");
                SystemClock.setCurrentTimeMillis(currentTime);
            }
        } catch (Exception e) {
        }
    }

}
