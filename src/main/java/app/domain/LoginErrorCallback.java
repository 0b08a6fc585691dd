/*
 * Result handler that moves a DomainPresenter through candidate domains. A failure logs the
 * current domain index and asks the presenter to try the next domain. A success hands the returned
 * domain to DomainPresenter.fetchWithDomain.
 */
package app.domain;

import com.lzy.base.ResponseThrowable;

import app.net.callback.ResultCallback;
import app.util.helper.HttpRequestHelper;

public class LoginErrorCallback implements ResultCallback {

    public final DomainPresenter owner;

    public LoginErrorCallback(DomainPresenter domainPresenter) {
        this.owner = domainPresenter;
    }

    @Override
    public void onError(ResponseThrowable rt) {
        HttpRequestHelper.appendAndLog(HttpRequestHelper.newBuilder("onError:"), this.owner.domainIndex, this.owner.logger);
        this.owner.tryNextDomain();
    }

    @Override
    public void onSuccess(String newDomain) {
        DomainPresenter.fetchWithDomain(this.owner, newDomain);
    }
}
