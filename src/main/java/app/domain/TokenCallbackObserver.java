/*
 * Receives the time string from the token fetch and reports it to a ResultCallback. On error, when
 * retry is set and the DNS cache holds no entry for the API name, it starts domain resolution with
 * a RetryErrorCallback that repeats the fetch. Otherwise it converts the error, hides loading when
 * dismissOnComplete is set and reports the error to the callback. The view, when present, owns the
 * subscription's disposable.
 */
package app.domain;

import android.text.TextUtils;

import app.base.BaseView;
import app.api.request.AppConfig;
import app.net.callback.ResultCallback;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;
import com.privavel.service.DLService;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TokenCallbackObserver implements Observer<String> {

    public final TokenTimeManager tokenTimeManager;
    public final BaseView view;
    /**
     * May be null; every success and error report checks it first.
     */
    public final ResultCallback callback;
    /**
     * Permits one domain-resolution attempt on error; the attempt runs only when the cached domain
     * for the API name is empty.
     */
    public final boolean retry;
    public final boolean dismissOnComplete;
    public final boolean forceRefresh;

    public TokenCallbackObserver(TokenTimeManager tokenTimeManager, BaseView view, ResultCallback callback, boolean retry, boolean dismissOnComplete, boolean forceRefresh) {
        this.tokenTimeManager = tokenTimeManager;
        this.view = view;
        this.callback = callback;
        this.retry = retry;
        this.dismissOnComplete = dismissOnComplete;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (view != null)
            view.addDisposable(d);
        tokenTimeManager.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(String utc) {
        tokenTimeManager.logger.logInfo("onNext:" + utc);
        // An empty or null time string is not reported as success, and the callback also gets no
        // error for it.
        if (callback != null && !TextUtils.isEmpty(utc)) {
            callback.onSuccess(utc);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The cached DNS entry for the API name tells whether a failure may come from the domain
        // never having been resolved.
        String base = DLService.dnsCache.get(AppConfig.ServerInfo.apiName);
        tokenTimeManager.logger.logInfo("onError:" + base + " " + retry);
        // no resolved domain yet: resolve it and retry from the callback
        if (retry && TextUtils.isEmpty(base)) {
            DLService.resolveDomain(new RetryErrorCallback(this), null, false, false, AppConfig.ServerInfo.apiName);
        } else {
            ResponseThrowable handle = ExceptionHandle.handleException(e);
            if (view != null && dismissOnComplete) {
                // Loading is hidden here because onComplete does not run after an error.
                view.hideLoading();
            }
            if (callback != null) {
                callback.onError(handle);
            }
        }
    }

    @Override
    public void onComplete() {
        tokenTimeManager.logger.logInfo("onComplete");
        if (view != null) {
            if (dismissOnComplete)
                view.hideLoading();
        }
    }
}
