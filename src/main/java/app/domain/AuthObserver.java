/*
 * Observes a string result from an auth request and forwards each value unchanged to an
 * AuthCallback, while errors go only to the view. On subscribe it registers its disposable with
 * the view, and on completion it hides the loading indicator when showLoading is set.
 */
package app.domain;

import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;

import app.callback.AuthCallback;
import app.base.BaseView;
import app.util.helper.HttpRequestHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AuthObserver implements Observer<String> {

    public final AuthRequester owner;
    public final BaseView view;
    public final AuthCallback callback;
    public final boolean showLoading;

    public AuthObserver(AuthRequester requester, BaseView v, AuthCallback cb, boolean loading) {
        owner = requester;
        view = v;
        callback = cb;
        showLoading = loading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (view != null) {
            view.addDisposable(d);
        }
        owner.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(String s) {
        HttpRequestHelper.log("onNext:", s, owner.logger);
        if (callback != null) {
            // The string goes to the callback as it is; StatusCodeCallback, for one, parses the
            // whole string as an integer code.
            callback.onSuccess(s);
        }
    }

    @Override
    public void onError(Throwable e) {
        owner.logger.logInfo("onError");
        e.printStackTrace();
        // Unlike in AccountObserver, errors never reach the callback here; only the view is told.
        ResponseThrowable rt = ExceptionHandle.handleException(e);
        if (view != null) {
            view.showError("Auth ", rt);
        }
    }

    @Override
    public void onComplete() {
        owner.logger.logInfo("onComplete");
        if (view != null && showLoading) {
            view.hideLoading();
        }
    }
}
