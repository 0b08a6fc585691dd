/*
 * Handles the fallback UTC fetch started by DomainSubscriber.onError. On success, it forwards the
 * string to DomainPresenter.fetchWithDomain through the subscriber's presenter. An error only logs
 * the presenter's domainIndex, with no further attempt.
 */
package app.domain;

import com.lzy.base.ResponseThrowable;
import com.privavel.util.Logger;
import app.net.callback.ResultCallback;
import app.util.helper.HttpRequestHelper;

public class DomainSwitchCallback implements ResultCallback {
    public final DomainSubscriber subscriber;

    public DomainSwitchCallback(DomainSubscriber domainSubscriber) {
        this.subscriber = domainSubscriber;
    }

    @Override
    public void onError(ResponseThrowable responseThrowable) {
        Logger logger;
        logger = this.subscriber.presenter.logger;
        HttpRequestHelper.appendAndLog(HttpRequestHelper.newBuilder("onError:"), this.subscriber.presenter.domainIndex, logger);
    }

    @Override
    public void onSuccess(String str) {
        DomainPresenter.fetchWithDomain(this.subscriber.presenter, str);
    }
}
