/*
 * Fetches the ad list, upgrade information and recommended VOD data, each as an Observable of the
 * parsed response. All three use the same request pattern: plain parameter text, headers built
 * from it and a token, and an optional account header. The text is encrypted with the token into
 * the key parameter, and the POST carries a device string derived from the same token. The ad and
 * upgrade calls take no token and sign with ApiClient.signKey. The recommendation call uses the
 * token the caller passes.
 */
package app.api;

import com.privavel.util.DeviceUtil;

import app.api.request.AdListRequest;
import app.api.request.ApiClient;
import app.api.request.AppConfig;
import app.api.request.RecmdVodRequest;
import app.api.request.UpgradeRequest;

import app.util.helper.HttpRequestHelper;
import app.crypto.CryptoUtil;

import com.lanvelor.model.VodRecmdDataResp;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.privavel.bean.http.AdBean;
import com.privavel.bean.http.Upgrade;

import io.reactivex.Observable;

import java.util.List;

public class MainService {
    public Observable<Response<LzyResponse<List<AdBean>>>> getAds(String url) {
        // The token here is the shared ApiClient.signKey rather than a caller value, so getDevice,
        // the headers and the encryption all depend only on that static field.
        String token = ApiClient.signKey;
        ApiClient.logger.logInfo("token:" + token);
        // Only package name and version identify the request: package "a.b" and version "1.0" give
        // the text "packname=a.b,version=1.0".
        String param = "packname=" + AppConfig.DeviceInfo.packageName + ",version=" + AppConfig.DeviceInfo.version;
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", param, ApiClient.logger, "utctime", token);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(param, token));
        return HttpRequestHelper.adaptObservable((PostRequest) HttpRequestHelper.putParamAndCreatePost(params, "dev",
                CryptoUtil.getDevice(token), new boolean[0], url).headers(headers)
                .params(params).cacheMode(ApiClient.cacheMode).cacheTime(ApiClient.cacheTime)
                .cacheKey("1005_").converter(new AdListRequest()));
    }

    public Observable<Response<LzyResponse<Upgrade>>> getUpgrade(String url) {
        String token = ApiClient.signKey;
        ApiClient.logger.logInfo("token:" + token);
        String param = "packname=" + AppConfig.DeviceInfo.packageName + ",version=" + AppConfig.DeviceInfo.version;
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", param, ApiClient.logger, "utctime", token);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(param, token));
        // Same plain text and signing as getAds; only the fixed cache key 1004_ and the
        // UpgradeRequest converter differ, so each call has a single cache entry regardless of
        // URL.
        return HttpRequestHelper.adaptObservable((PostRequest) HttpRequestHelper.putParamAndCreatePost(params, "dev",
                CryptoUtil.getDevice(token), new boolean[0], url).headers(headers)
                .params(params).cacheMode(ApiClient.cacheMode).cacheTime(ApiClient.cacheTime)
                .cacheKey("1004_").converter(new UpgradeRequest()));
    }

    public Observable<Response<LzyResponse<VodRecmdDataResp>>> getRecommend(String url,
                                                                     String token) {
        ApiClient.logger.logInfo("token:" + token);
        // Unlike the two calls above, the recommendation request sends the device base parameters
        // and is signed with the caller's token.
        String param = DeviceUtil.getBaseParams();
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", param, ApiClient.logger, "utctime", token);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(param, token));
        return HttpRequestHelper.adaptObservable((PostRequest) HttpRequestHelper.putParamAndCreatePost(params, "dev",
                CryptoUtil.getDevice(token), new boolean[0], url).headers(headers)
                .params(params).cacheMode(ApiClient.cacheMode).cacheTime(ApiClient.cacheTime)
                .cacheKey("3001_").converter(new RecmdVodRequest()));
    }
}
