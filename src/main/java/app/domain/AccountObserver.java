/*
 * Receives the mapped AccountInfo, publishes it as the app-wide account info and reports it to an
 * AuthCallback as one pipe-separated string. Errors go to the view, and errors with certain codes
 * also reach the callback. On subscribe the disposable is handed to the view, and on completion
 * the loading indicator is hidden only when showLoading was requested.
 */
package app.domain;

import android.text.TextUtils;

import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;
import com.privavel.base.MyApplication;
import com.privavel.bean.http.AccountInfo;

import app.callback.AuthCallback;
import app.base.BaseView;
import app.util.helper.HttpRequestHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountObserver implements Observer<AccountInfo> {

    public final AuthRequester owner;
    public final BaseView view;
    public final AuthCallback callback;
    /**
     * When true, onComplete hides the view's loading indicator.
     */
    public final boolean showLoading;

    public AccountObserver(AuthRequester requester, BaseView v, AuthCallback cb, boolean loading) {
        this.owner = requester;
        this.view = v;
        this.callback = cb;
        this.showLoading = loading;
    }

    @Override
    public void onComplete() {
        this.owner.logger.logInfo("onComplete");
        if (this.view != null && this.showLoading) {
            this.view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        this.owner.logger.logInfo("onError");
        e.printStackTrace();
        ResponseThrowable rt = ExceptionHandle.handleException(e);
        if (this.view != null) {
            this.view.showError("Auth ", rt);
        }
        String msg = rt.message;
        if (!TextUtils.isEmpty(msg)) {
            // The handled error message is split on spaces and its second token is compared. For
            // example, "Error 302 x" gives arr[1] = "302" and calls callback.onError(null), while
            // a one-word message never reaches the callback.
            String[] arr = msg.split(" ");
            if (arr != null && arr.length > 1 && ("302".equals(arr[1]) || "305".equals(arr[1]))) {
                if (this.callback != null) {
                    this.callback.onError(null);
                }
            }
        }
    }

    @Override
    public void onNext(AccountInfo accountInfo) {
        HttpRequestHelper.log("onNext:", accountInfo, this.owner.logger);
        // The app-wide account info is replaced before the null check, so a null payload is stored
        // as well.
        MyApplication.instance.setsAccountInfo(accountInfo);
        if (accountInfo != null) {
            if (this.callback != null) {
                // The format is status|vdays|expiredTime|msg, for example 1|30||ok when the stored
                // expiry is empty. ActivationCallback reads this string by position, so the field
                // order must stay the same.
                this.callback.onSuccess(HttpRequestHelper.newBuilder("").append(accountInfo.getStatus()).append("|").append(accountInfo.getVdays()).append("|").append(accountInfo.getExpiredTime()).append("|").append(accountInfo.getMsg()).toString());
            }
        } else if (this.callback != null) {
            this.callback.onError("Account info is null");
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (this.view != null) {
            this.view.addDisposable(d);
        }
        this.owner.logger.logInfo("onSubscribe");
    }
}
