/*
 * Callback for the domain resolution that ConfigObserver starts. On success it runs the model
 * config fetch again through the observer's service, with a null view and all flags false. On
 * failure it only logs.
 */
package app.dl.callback;

import com.lzy.base.ResponseThrowable;
import com.privavel.service.DLService;

import app.net.callback.ResultCallback;

/**
 * 自动重试获取配置
 */
public class ConfigRetryCallback implements ResultCallback {

    public final ConfigObserver observer;

    public ConfigRetryCallback(ConfigObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onError(ResponseThrowable exception) {
        DLService.logger.logInfo("onError:" + exception.message);
    }

    @Override
    public void onSuccess(final String response) {
        DLService.logger.logInfo("onSuccess:" + response);
        observer.service.fetchModelConfig(null, false, false, false);
    }
}
