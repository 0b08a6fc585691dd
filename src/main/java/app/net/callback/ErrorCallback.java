/*
 * Receives a text body on success or a ResponseThrowable on error.
 */
package app.net.callback;

import com.lzy.base.ResponseThrowable;

public interface ErrorCallback extends ResultCallback {
    void onSuccess(final String body);
    void onError(final ResponseThrowable throwable);
}
