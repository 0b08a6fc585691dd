/*
 * Handles the default UTC fetch that checkNextDomain starts after every downloaded entry has been
 * tried or skipped. On success, it passes the string to DomainPresenter.fetchWithDomain.
 */
package app.domain;

import com.lzy.base.ResponseThrowable;
import com.privavel.util.Logger;
import app.net.callback.ResultCallback;
import app.util.helper.HttpRequestHelper;

public class DomainFinalCallback implements ResultCallback {
    public final DomainPresenter presenter;

    public DomainFinalCallback(DomainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ResponseThrowable responseThrowable) {
        Logger logger;
        logger = this.presenter.logger;
        // Unlike DomainCheckCallback, an error here only logs domainIndex and triggers nothing
        // further, so the domain walk stops.
        HttpRequestHelper.appendAndLog(HttpRequestHelper.newBuilder("onError:"), this.presenter.domainIndex, logger);
    }

    @Override
    public void onSuccess(String str) {
        DomainPresenter.fetchWithDomain(this.presenter, str);
    }
}
