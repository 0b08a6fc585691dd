/*
 * Continues a failed time-token fetch once the API domain has been resolved. On success it starts
 * the no-cache fetch again with the owning observer's callback, view and flags and a trailing
 * false. On failure it passes the converted error to that callback.
 */
package app.domain;

import app.net.callback.ResultCallback;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;

public class RetryErrorCallback implements ResultCallback {
    public final TokenCallbackObserver observer;

    public RetryErrorCallback(TokenCallbackObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onSuccess(String data) {
        observer.tokenTimeManager.logger.logInfo("onSuccess:" + data);
        // The first four arguments are read from the observer that created this callback, so the
        // repeated fetch reports to the same callback and view.
        observer.tokenTimeManager.fetchUtcNoCache(observer.callback, observer.view, observer.dismissOnComplete, observer.forceRefresh, false);
    }

    @Override
    public void onError(ResponseThrowable error) {
        observer.tokenTimeManager.logger.logInfo("onError:" + error.message);
        ResponseThrowable handle = ExceptionHandle.handleException(error);
        if (observer.callback != null) {
            observer.callback.onError(handle);
        }
    }
}
