/*
 * Builds and sends two POST requests: a device auth and an account login. Both go to endpoints
 * under AppConfig.baseUrl and the current AppConfig.ServerInfo.apiName. Both methods follow the
 * same steps: log the token, take the base-params string from DeviceUtil.getBaseParams, build
 * headers from it and the token, put it encrypted with the token into a "key" param, add a "dev"
 * param, then set OkGo cache options and a converter. The resulting Observable subscribes on the
 * io scheduler, maps on the computation scheduler and delivers on the main thread through
 * TokenTimeManager.subscribeBound to an observer holding the given AuthCallback.
 */
package app.domain;

import app.api.request.AccountInfoRequest;
import app.api.request.ApiClient;
import app.api.request.AppConfig;
import app.api.request.PlainStringRequest;
import app.base.BaseView;
import app.callback.AuthCallback;
import app.crypto.CryptoUtil;
import app.util.helper.HttpRequestHelper;
import com.privavel.util.DeviceUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.privavel.util.Logger;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthRequester {
    /**
     * Read by the helper objects built with this requester; DismissConsumer, for example, logs
     * through its requester field.
     */
    public Logger logger = Logger.getInstance();

    /**
     * str is used for the token log line, for logAndCreateHeaders together with the "utctime"
     * name, and as the second argument to CryptoUtil.encrypt and CryptoUtil.getDevice. z goes to
     * the subscribe-time consumer and the observer, and z2 goes to subscribeBound.
     */
    public void requestStbAuth(AuthCallback authCallback, BaseView baseView, boolean z, String str, boolean z2) {
        String url = HttpRequestHelper.appendToString(new StringBuilder().append(AppConfig.baseUrl), AppConfig.ServerInfo.apiName,
                "/api5/desktop/v5/stbauth?");
        ApiClient.logger.logInfo("token:" + str);
        String generateNonce = DeviceUtil.getBaseParams();
        HttpHeaders buildHeaders = HttpRequestHelper.logAndCreateHeaders("params:", generateNonce, ApiClient.logger, "utctime", str);
        // The account header is added only while ApiClient.accountEnabled is set, and it reads the
        // static CryptoUtil.account at call time.
        if (ApiClient.accountEnabled) {
            buildHeaders.put("account", CryptoUtil.account);
        }
        HttpParams httpParams = new HttpParams();
        // The header and the key param are both computed from the one base-params value taken
        // above.
        httpParams.put("key", CryptoUtil.encrypt(generateNonce, str), new boolean[0]);
        // putParamAndCreatePost adds "dev" to httpParams and creates the post for url. Each cast
        // restores the PostRequest type after an OkGo builder call. The cache key "1002_" keeps
        // this response apart from the login call's "1006_" entry.
        Observable observable = (Observable) HttpRequestHelper.adaptObservable((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) HttpRequestHelper.putParamAndCreatePost(httpParams,
                "dev", CryptoUtil.getDevice(str), new boolean[0], url).headers(buildHeaders)).params(httpParams)).cacheMode(ApiClient.cacheMode))
                .cacheTime(ApiClient.cacheTime)).cacheKey("1002_")).converter(new PlainStringRequest()));
        // HideLoadingConsumer runs as the subscription starts. StringBodyMapper runs on the
        // computation scheduler, and AuthObserver gets the result on the main thread.
        TokenTimeManager.subscribeBound(observable.subscribeOn(Schedulers.io()).doOnSubscribe(new HideLoadingConsumer(this, baseView, z)).observeOn(Schedulers.computation()).map(new StringBodyMapper(this))
                .observeOn(AndroidSchedulers.mainThread()), baseView, z2, new AuthObserver(this, baseView, authCallback, z));
    }

    /**
     * Follows the same sequence as requestStbAuth, with str2 in the role that str has there. It
     * uses AccountInfoRequest as the converter and AccountInfoMapper and AccountObserver after it.
     */
    public void requestAccountLogin(String str, AuthCallback authCallback, BaseView baseView, boolean z, String str2, boolean z2) {
        String url = HttpRequestHelper.appendToString(new StringBuilder().append(AppConfig.baseUrl), AppConfig.ServerInfo.apiName,
                "/api5/desktop/v5/accountLogin?");
        ApiClient.logger.logInfo("token:" + str2);
        String generateNonce = DeviceUtil.getBaseParams();
        HttpHeaders buildHeaders = HttpRequestHelper.logAndCreateHeaders("params:", generateNonce, ApiClient.logger, "utctime", str2);
        if (ApiClient.accountEnabled) {
            buildHeaders.put("account", CryptoUtil.account);
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("key", CryptoUtil.encrypt(generateNonce, str2), new boolean[0]);
        // The "1006_" cache key keeps the login response separate from the device auth response in
        // the OkGo cache.
        Observable observable = (Observable) HttpRequestHelper.adaptObservable((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) HttpRequestHelper.putParamAndCreatePost(httpParams,
                "dev", CryptoUtil.getDevice(str2), new boolean[0], url).headers(buildHeaders)).params(httpParams)).cacheMode(ApiClient.cacheMode))
                .cacheTime(ApiClient.cacheTime)).cacheKey("1006_")).converter(new AccountInfoRequest()));
        TokenTimeManager.subscribeBound(observable.subscribeOn(Schedulers.io()).doOnSubscribe(new DismissConsumer(this, baseView, z)).observeOn(Schedulers.computation()).map(new AccountInfoMapper(this))
                .observeOn(AndroidSchedulers.mainThread()), baseView, z2, new AccountObserver(this, baseView, authCallback, z));
    }
}
