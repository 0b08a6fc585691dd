/*
 * Maps the downloaded domain-config response to a JDomain on the computation scheduler. It logs
 * the response's cache and success flags and decodes the body through DomainPresenter.parseDomain.
 * It then compares the raw body text with presenter.lastDomainJson. A body that differs replaces
 * the presenter's fetchedDomain and activeDomain and is saved to shared preferences, where the
 * next loadDomain reads it.
 */
package app.domain;

import com.lzy.okgo.model.Response;
import com.privavel.base.MyApplication;
import com.privavel.bean.http.JDomain;
import com.privavel.util.Logger;
import com.privavel.util.SharedPreferencesUtils;
import app.util.helper.HttpRequestHelper;
import io.reactivex.functions.Function;

public class DomainParser implements Function<Response<String>, JDomain> {
    public final DomainPresenter presenter;

    public DomainParser(DomainPresenter domainPresenter) {
        this.presenter = domainPresenter;
    }

    // Returns null when the fetched domain config equals the stored one
    @Override
    public JDomain apply(Response<String> response) throws Exception {
        Logger logger;
        Logger logger2;
        Response<String> response2 = response;
        String body = response2.body();
        StringBuilder newBuilder = HttpRequestHelper.newBuilder("apply isFromCache:");
        newBuilder.append(response2.isFromCache());
        newBuilder.append(" isSuccessful:");
        newBuilder.append(response2.isSuccessful());
        logger = this.presenter.logger;
        logger.logInfo(newBuilder.toString());
        JDomain jDomain = null;
        // Parsing runs before the comparison, so a body that cannot be decoded throws out of apply
        // whatever the comparison would give.
        JDomain parseDomain = this.presenter.parseDomain(body);
        if (this.presenter.lastDomainJson.equals(body)) {
            logger2 = this.presenter.logger;
            logger2.logInfo("JDomain is same");
        } else {
            logger2 = this.presenter.logger;
            logger2.logInfo("JDomain not same");
            // checkNextDomain walks fetchedDomain, while initStream reads activeDomain.
            this.presenter.fetchedDomain = parseDomain;
            this.presenter.activeDomain = parseDomain;
            SharedPreferencesUtils.saveJdomain(MyApplication.instance, body);
            jDomain = parseDomain;
        }
        return jDomain;
    }
}
