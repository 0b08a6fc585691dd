/*
 * Handles a ResultCallback outcome on behalf of a TokenObserver. Success repeats the owner's UTC
 * fetch with its stored settings; failure reports a converted error to the owner's view, tagged
 * "Token ".
 */
package app.domain;

import app.net.callback.ResultCallback;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;

public class TokenErrorCallback implements ResultCallback {
    public final TokenObserver owner;

    public TokenErrorCallback(TokenObserver repository) {
        this.owner = repository;
    }

    @Override
    public void onSuccess(String result) {
        this.owner.tokenTimeManager.logger.logInfo("onSuccess:" + result);
        // The owner's callback, view, dismissOnComplete and retry are passed through unchanged, with
        // false as the final argument.
        this.owner.tokenTimeManager.fetchUtc(this.owner.callback, this.owner.view,
                this.owner.dismissOnComplete,this.owner.retry, false);
    }

    @Override
    public void onError(ResponseThrowable e) {
        this.owner.tokenTimeManager.logger.logInfo(new StringBuilder("onError:")
                .append(e.message).toString());
        ResponseThrowable err = ExceptionHandle.handleException(e);
        if (this.owner.view != null) {
            this.owner.view.onError("Token ", err);
        }
    }
}
