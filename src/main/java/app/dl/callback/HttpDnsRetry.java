/*
 * Callback used by DnsRetryObserver after DNS resolution. On success it uploads the buffering JSON
 * again to the observer's host with the final argument false. On failure it only logs.
 */
package app.dl.callback;

import com.lzy.base.ResponseThrowable;
import com.privavel.service.DLService;

import app.net.callback.ResultCallback;

/**
 * 自动重试上报接口
 */
public class HttpDnsRetry implements ResultCallback {

    public final DnsRetryObserver observer;

    public HttpDnsRetry(DnsRetryObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onError(ResponseThrowable exception) {
        DLService.logger.logInfo("onError:" + exception.message);
    }

    @Override
    public void onSuccess(final String response) {
        DLService.logger.logInfo("onSuccess:" + response);
        DLService.uploadBufferingJson(observer.service, observer.host, false);
    }
}
