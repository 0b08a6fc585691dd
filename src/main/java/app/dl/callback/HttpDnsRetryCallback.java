/*
 * Callback used by HttpDnsObserver after DNS resolution. On success it uploads the traffic JSON
 * again to the observer's host with the final argument false. On failure it only logs.
 */
package app.dl.callback;

import com.lzy.base.ResponseThrowable;
import com.privavel.service.DLService;

import app.net.callback.ResultCallback;

/**
 * 自动重试上报接口
 */
public class HttpDnsRetryCallback implements ResultCallback {

    public final HttpDnsObserver observer;

    public HttpDnsRetryCallback(HttpDnsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onError(ResponseThrowable exception) {
        DLService.logger.logInfo("onError:" + exception.message);
    }

    @Override
    public void onSuccess(final String response) {
        DLService.logger.logInfo("onSuccess:" + response);
        DLService.uploadTrafficJson(observer.service, observer.host, false);
    }
}
