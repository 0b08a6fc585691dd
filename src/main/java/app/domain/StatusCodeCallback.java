/*
 * Reads an auth response as a numeric device status code and acts on it. Code 1 starts streaming
 * and reports login success. Codes 0 and 2 to 5, and any other value, show the matching message
 * string, and only when a view is attached.
 */
package app.domain;

import com.hutv.R;
import com.privavel.base.MyApplication;

import app.callback.AuthCallback;

public class StatusCodeCallback implements AuthCallback {

    public final DomainPresenter owner;

    public StatusCodeCallback(DomainPresenter domainPresenter) {
        this.owner = domainPresenter;
    }

    /**
     * Errors are dropped here, so the view gets neither a message nor a relogin.
     */
    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess(String response) {
        // The whole response must be an integer. Text such as "1|30" throws NumberFormatException,
        // which nothing here catches.
        switch (Integer.valueOf(response).intValue()) {
            case 0:
                if (this.owner.view != null) {
                    this.owner.view.showMessage(MyApplication.instance.getString(R.string.dev_unactivate));
                    return;
                }
                return;
            case 1:
                // Streaming starts even without a view; only the success report needs one.
                DomainPresenter.initStream(this.owner, true);
                if (this.owner.view != null) {
                    this.owner.view.loginOnSuccess();
                    return;
                }
                return;
            case 2:
                if (this.owner.view != null) {
                    this.owner.view.showMessage(MyApplication.instance.getString(R.string.dev_forbin));
                    return;
                }
                return;
            case 3:
                if (this.owner.view != null) {
                    this.owner.view.showMessage(MyApplication.instance.getString(R.string.dev_expired));
                    return;
                }
                return;
            case 4:
                if (this.owner.view != null) {
                    this.owner.view.showMessage(MyApplication.instance.getString(R.string.dev_abnormal));
                    return;
                }
                return;
            case 5:
                if (this.owner.view != null) {
                    this.owner.view.showMessage(MyApplication.instance.getString(R.string.dev_regional_lockout));
                    return;
                }
                return;
            // Any code outside 0 to 5, negative codes included, shows the unknown message.
            default:
                if (this.owner.view != null) {
                    this.owner.view.showMessage(MyApplication.instance.getString(R.string.unknown));
                    return;
                }
                return;
        }
    }
}
