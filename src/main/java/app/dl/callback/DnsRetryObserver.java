/*
 * Observes an upload request that emits strings; success and subscription are only logged. On
 * error, if retryOnError is true and the upload host has no cached DNS entry, it resolves
 * Hosts.upload. HttpDnsRetry then uploads the buffering data again to the stored host.
 */
package app.dl.callback;

import android.text.TextUtils;

import com.privavel.service.DLService;

import app.dl.api.request.config.Hosts;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 上报结果回调，失败且未解析过域名时先解析域名再重试
 */
public class DnsRetryObserver implements Observer<String> {

    public final DLService service;
    public final boolean retryOnError;
    public final String host;

    public DnsRetryObserver(DLService service, boolean retryOnError, String host) {
        this.service = service;
        this.retryOnError = retryOnError;
        this.host = host;
    }

    @Override
    public void onComplete() {
        DLService.logger.logInfo("onComplete");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The lookup uses Hosts.upload, not the host field, so the host field has no effect on
        // whether a retry starts.
        String bufferingDomain = DLService.dnsCache.get(Hosts.upload);
        DLService.logger.logInfo("onError:" + bufferingDomain + " " + retryOnError);
        if (retryOnError && TextUtils.isEmpty(bufferingDomain)) {
            DLService.resolveDomain(new HttpDnsRetry(this), null, false, false, Hosts.upload);
        }
        // Message 65289 is sent on every error, whether or not a retry started. It is skipped only
        // when no handler exists.
        if (DLService.handler != null) DLService.handler.sendEmptyMessage(65289);
    }

    @Override
    public void onNext(String o) {
        DLService.logger.logInfo("onNext:" + o);
    }

    @Override
    public void onSubscribe(Disposable d) {
        DLService.logger.logInfo("onSubscribe");
    }

}
