/*
 * Maps a time-token response to its time value as a string and records it. A Token body may
 * instead announce a forced upgrade, which is posted on the default EventBus and leaves the result
 * null. A plain string body is used as it is. A non-empty value is cached under "Token ", stored
 * in the static utcTime and passed to syncSystemClock.
 */
package app.domain;

import android.text.TextUtils;

import app.api.request.AppConfig;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.bean.UpgradeOfForceEvent;
import com.privavel.bean.http.Token;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public class TokenCacheFunction implements Function<Response<LzyResponse<Token>>, String> {

    public final TokenTimeManager tokenTimeManager;

    public TokenCacheFunction(TokenTimeManager tokenTimeManager) {
        this.tokenTimeManager = tokenTimeManager;
    }

    @Override
    public String apply(Response<LzyResponse<Token>> response) throws Exception {
        String utc = null;
        tokenTimeManager.logger.logInfo("apply isFromCache:" + response.isFromCache() + " isSuccessful:" + response.isSuccessful());
        // A null body data fails both checks; the String cast then gives a null value, and any
        // other type throws ClassCastException.
        Object data = response.body().data;
        if (data instanceof Token) {
            tokenTimeManager.logger.logInfo("is Token");
            Token tk = (Token) data;
            // a newer forced version is announced instead of a time value
            if (!TextUtils.isEmpty(tk.getUrl()) && Long.valueOf(AppConfig.DeviceInfo.versionCode) < tk.getVer() && tk.getUpdate() > 0) {
                tokenTimeManager.logger.logInfo("UpgradeOfForceEvent");
                UpgradeOfForceEvent e = new UpgradeOfForceEvent();
                e.setToken(tk);
                EventBus.getDefault().post(e);
            } else {
                // Concatenating with "" turns the numeric time into its decimal string.
                utc = tk.getUtc() + "";
            }
        } else {
            tokenTimeManager.logger.logInfo("is String");
            utc = (String) data;
        }
        // The message is recorded on every response, even when no time value was taken from it.
        TokenTimeManager.lastMessage = (response.body()).msg;
        if (!TextUtils.isEmpty(utc)) {
            tokenTimeManager.cache.putOfCacheTime("Token ", utc, 90000L);
            TokenTimeManager.utcTime = utc;
            tokenTimeManager.syncSystemClock(utc);
        }
        // On the upgrade path this is null, and RxJava 2's map then signals a NullPointerException
        // downstream.
        return utc;
    }
}
