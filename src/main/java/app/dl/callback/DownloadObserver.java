/*
 * Observes a string-producing RxJava stream and logs each event. On error, if retry is enabled and
 * no address is cached for the upload host, it asks DLService to resolve that host. RetryCallback
 * then re-runs DLService.addDramaView with this observer's service and key.
 */
package app.dl.callback;

import android.text.TextUtils;

import com.privavel.service.DLService;
import app.dl.api.request.config.Hosts;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DownloadObserver implements Observer<String> {

    public final DLService service;
    /**
     * When false, errors are only logged and no lookup is started.
     */
    public final boolean retryOnError;
    public final String key;

    public DownloadObserver(DLService dlService, boolean retryOnError, String key) {
        this.service = dlService;
        this.retryOnError = retryOnError;
        this.key = key;
    }

    @Override
    public void onSubscribe(Disposable d) {
            DLService.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(String s) {
        DLService.logger.logInfo("onNext:" + s);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String ip = DLService.dnsCache.get(Hosts.upload);
        DLService.logger.logInfo("onError:" + ip + " " + retryOnError);
        // A non-empty cached ip means the host was already resolved, so no new lookup starts;
        // TextUtils.isEmpty counts null as empty.
        if (retryOnError && TextUtils.isEmpty(ip))
            DLService.resolveDomain(new RetryCallback(this), null, false, false, Hosts.upload);
    }

    @Override
    public void onComplete() {
            DLService.logger.logInfo("onComplete");
    }
}
