/*
 * Observes the config request. It hands its subscription to the view and, on failure, either
 * retries or reports. A retry starts only when retry is true and the DNS cache has no entry for
 * the API host. It then resolves that host with a ConfigRetryCallback, which fetches the config
 * again. Otherwise the error is converted through ExceptionHandle and shown under the HTTP_CONFIG
 * tag.
 */
package app.dl.callback;

import android.text.TextUtils;

import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;
import com.privavel.bean.http.Config;
import com.privavel.service.DLService;

import app.api.request.AppConfig;
import app.base.BaseView;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 获取配置回调
 */
public class ConfigObserver implements Observer<Config> {

    public final DLService service;
    public final BaseView listener;
    public final boolean retry;
    public final boolean dismissOnComplete;

    public ConfigObserver(DLService service, BaseView listener, boolean retry, boolean dismissOnComplete) {
        this.service = service;
        this.listener = listener;
        this.retry = retry;
        this.dismissOnComplete = dismissOnComplete;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The view receives the Disposable so that it can hold the subscription; without a view
        // nothing keeps it.
        if (listener != null) listener.addDisposable(d);
        DLService.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(Config clientConfig) {
        DLService.logger.logInfo("onNext:" + clientConfig);
    }

    @Override
    public void onError(Throwable e) {
        DLService.logger.logInfo("onError");
        e.printStackTrace();
        String bufferingDomain = DLService.dnsCache.get(AppConfig.ServerInfo.apiName);
        DLService.logger.logInfo("onError:" + bufferingDomain + " " + retry);
        // An empty cache entry means no resolved address is stored for the API host, so one
        // resolution is tried before the error is reported.
        if (retry && TextUtils.isEmpty(bufferingDomain)) {
            // On this path the view is not given the error, so a retried failure stays silent
            // here.
            DLService.resolveDomain(new ConfigRetryCallback(this), null, false, false, AppConfig.ServerInfo.apiName);
        } else {
            ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
            if (listener != null) listener.showError("HTTP_CONFIG", responseThrowable);
        }
    }

    @Override
    public void onComplete() {
        DLService.logger.logInfo("onComplete");
        // Loading is dismissed only on normal completion, not in onError.
        if (listener != null && dismissOnComplete) {
            listener.dismissLoading();
        }
    }

}
