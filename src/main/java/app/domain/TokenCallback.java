/*
 * Used by DramaListObserver after it resolves the server domain. On success it logs the result and
 * reloads the ads with loadAds(false); on failure it only logs the message.
 */
package app.domain;

import com.lzy.base.ResponseThrowable;

import app.net.callback.ResultCallback;
import app.util.helper.HttpRequestHelper;

public class TokenCallback implements ResultCallback {

    public final DramaListObserver owner;

    public TokenCallback(DramaListObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        HttpRequestHelper.log("onSuccess:", response, owner.host.logger);
        owner.host.loadAds(false);
    }

    @Override
    public void onError(ResponseThrowable se) {
        owner.host.logger.logInfo("onError:" + se.message);
    }
}
