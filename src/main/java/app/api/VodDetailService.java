/*
 * Fetches the details of one drama by id as an Observable of VoddetailsData. It uses the shared
 * pattern of plain text, token-built headers, an optional account header and a token-encrypted key
 * parameter.
 */
package app.api;

import app.api.request.ApiClient;
import app.api.request.AppConfig;
import app.api.request.VodDetailRequest;

import app.util.helper.HttpRequestHelper;
import app.crypto.CryptoUtil;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.privavel.bean.http.VoddetailsData;

import io.reactivex.Observable;

public class VodDetailService {
    public Observable<Response<LzyResponse<VoddetailsData>>> getVodDetails(String url,
                                                                    String token, int drama_id) {
        ApiClient.logger.logInfo("token:" + token);
        // The id goes both into the encrypted text and onto the cache key, so drama 42 is cached
        // under "3004_42" and each drama gets its own entry.
        String param = "cpuid=" + AppConfig.DeviceInfo.cpuId + ",id=" + drama_id;
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", param, ApiClient.logger, "utctime", token);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(param, token));
        // Cache mode and time come from ApiClient here, unlike the search and filter calls, which
        // force NO_CACHE.
        return HttpRequestHelper.adaptObservable((PostRequest) HttpRequestHelper.putParamAndCreatePost(params, "dev",
                CryptoUtil.getDevice(token), new boolean[0], url).headers(headers)
                .params(params).cacheMode(ApiClient.cacheMode).cacheTime(ApiClient.cacheTime)
                .cacheKey("3004_" + drama_id)
                .converter(new VodDetailRequest()));

    }
}
