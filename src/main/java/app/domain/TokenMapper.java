/*
 * Turns the getutc response into a server-time string for TokenTimeManager. A Token payload either
 * posts a forced-upgrade event on the EventBus, which yields no time, or supplies its utc value as
 * text. Any other payload is cast to String. A non-empty result is cached, stored in
 * TokenTimeManager's statics and used to sync the device clock.
 */
package app.domain;

import android.text.TextUtils;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.bean.UpgradeOfForceEvent;
import com.privavel.bean.http.Token;

import org.greenrobot.eventbus.EventBus;

import app.api.request.AppConfig;
import io.reactivex.functions.Function;
import app.util.helper.HttpRequestHelper;

public class TokenMapper implements Function<Response<LzyResponse<Token>>, String> {

    public final TokenTimeManager owner;

    public TokenMapper(TokenTimeManager owner) {
        this.owner = owner;
    }

    @Override
    public String apply(Response<LzyResponse<Token>> response) throws Exception {
       LzyResponse<Token> data=  HttpRequestHelper.logResponseAndGetBody(response, HttpRequestHelper.newBuilder("apply isFromCache:"), " isSuccessful:", owner.logger);
       Object object = data.data;
       String token=null;
       if(object instanceof Token){
           owner.logger.logInfo("is Token");
           Token token1=(Token)object;
           // A newer forced version is announced instead of a server time
           if(!TextUtils.isEmpty(token1.getUrl())&&Long.valueOf(AppConfig.DeviceInfo.versionCode)<token1.getVer()&&token1.getUpdate()>0){
               // Example: with local versionCode "10", ver 12, update 1 and a non-empty url, all
               // three checks hold, so the event is posted and token stays null.
               owner.logger.logInfo("UpgradeOfForceEvent");
               UpgradeOfForceEvent upgrade = new UpgradeOfForceEvent();
               upgrade.setToken(token1);
               EventBus.getDefault().post(upgrade);
           }else{
               StringBuilder sb = new StringBuilder("");
               sb.append(token1.getUtc());
               token =sb.toString();
           }
       }else{
           owner.logger.logInfo("is String");
           token=(String)object;
       }

        // This is recorded for every payload, even when no time was produced.
        TokenTimeManager.lastMessage=response.body().msg;
        if(!TextUtils.isEmpty(token)){
            // Stored under the key "Token " with lifetime 90000; fetchUtc checks this entry before
            // any network call.
            owner.cache.putOfCacheTime("Token ",token,90000L);
            TokenTimeManager.utcTime=token;
            owner.syncSystemClock(token);
        }

        // The result is null after an upgrade event, and RxJava 2 turns a null map result into an
        // error downstream.
        return token;
    }
}
