/*
 * Receives either a successful text body or a ResponseThrowable describing the failure.
 */
package app.net.callback;

import com.lzy.base.ResponseThrowable;

public interface ResultCallback {
    void onSuccess(final String body);
    void onError(final ResponseThrowable throwable);
}
