/*
 * Callback for the domain resolution that GlobalConfigObserver starts. On success it calls
 * fetchBrandDecodec on the observer's service, with a null view and all flags false. On failure it
 * only logs the message.
 */
package app.dl.callback;

import com.lzy.base.ResponseThrowable;
import com.privavel.service.DLService;

import app.net.callback.ResultCallback;

/**
 * 自动重试获取全局配置
 */
public class GlobalConfigRetryCallback implements ResultCallback {

    public final GlobalConfigObserver observer;

    public GlobalConfigRetryCallback(GlobalConfigObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onError(ResponseThrowable exception) {
        DLService.logger.logInfo("onError:" + exception.message);
    }

    @Override
    public void onSuccess(final String response) {
        DLService.logger.logInfo("onSuccess:" + response);
        observer.service.fetchBrandDecodec(null, false, false, false);
    }
}
