/*
 * Handles the account string built by AccountObserver by parsing its status and valid days. An
 * active account with days left starts streaming and reports login success; any other result asks
 * the view to log in again.
 */
package app.domain;

import app.callback.AuthCallback;

public class ActivationCallback implements AuthCallback {

    public final DomainPresenter presenter;

    public ActivationCallback(DomainPresenter domainPresenter) {
        this.presenter = domainPresenter;
    }

    @Override
    public void onError(String message) {
        if (this.presenter.view != null) {
            this.presenter.view.relogin(null);
            this.presenter.view.showMessage(message);
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            int index = 0;
            // Fields are read by position: status, vdays, expiredTime, msg. For example,
            // "1|0|later|ok" splits into four entries.
            String[] arr = response.split("\\|");
            int status = Integer.valueOf(arr[index++]).intValue();
            int vdays = Integer.valueOf(arr[index++]).intValue();
            if (1 == status) {
                if (vdays > 0) {
                    DomainPresenter.initStream(this.presenter, true);
                    if (this.presenter.view != null) {
                        this.presenter.view.loginOnSuccess();
                        return;
                    }
                    return;
                } else if (this.presenter.view != null) {
                    // With status 1 and no days left, arr[2] (the expiry time) is passed to
                    // relogin.
                    this.presenter.view.relogin(arr[index++]);
                    return;
                } else {
                    return;
                }
            } else if (this.presenter.view != null) {
                this.presenter.view.relogin(null);
                // Any status other than 1 is shown together with arr[3], the message; for example,
                // "0|0||denied" shows "0 denied".
                this.presenter.view.showMessage(status + " " + arr[3]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
