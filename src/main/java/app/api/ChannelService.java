/*
 * Fetches the RevCate list and the RevCli list for one chosen category, each as an RxJava
 * Observable of the parsed server response. Both methods follow the same sequence. They build
 * plain comma-separated parameter text, create headers from that text and the token, and add the
 * account header when enabled. They then encrypt the text with the token into the single key
 * parameter and post it through HttpRequestHelper. The POST carries a device string from the same
 * token, cache settings from ApiClient and a converter that parses the body.
 */
package app.api;

import com.privavel.util.DeviceUtil;

import app.api.request.ApiClient;
import app.api.request.AppConfig;
import app.api.request.RevCateListRequest;
import app.api.request.RevCliListRequest;

import app.util.helper.HttpRequestHelper;
import app.crypto.CryptoUtil;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.privavel.bean.http.RevCate;
import com.privavel.bean.http.RevCli;

import io.reactivex.Observable;

import java.util.List;

public class ChannelService {
    public Observable<Response<LzyResponse<List<RevCate>>>> getRevCates(String url, String token) {
        ApiClient.logger.logInfo("token:" + token);
        // Device base parameters from DeviceUtil become the plain text that is both passed to the
        // header builder and encrypted; the same token feeds the headers, the encryption and
        // getDevice.
        String param = DeviceUtil.getBaseParams();
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", param, ApiClient.logger, "utctime", token);
        // The header carries whatever CryptoUtil.setAccount last stored, which is null until
        // setAccount has run.
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(param, token));

        return HttpRequestHelper.adaptObservable((PostRequest) HttpRequestHelper.putParamAndCreatePost(params, "dev",
                CryptoUtil.getDevice(token), new boolean[0], url).headers(headers)
                .params(params).cacheMode(ApiClient.cacheMode).cacheTime(ApiClient.cacheTime)
                .cacheKey("5002_").converter(new RevCateListRequest()));
    }

    public Observable<Response<LzyResponse<List<RevCli>>>> getRevClis(String url,
                                                               String token, String revCateId) {
        ApiClient.logger.logInfo("token:" + token);
        // The category id goes into the encrypted text as rid and into the cache key, so each
        // category has its own cache entry: revCateId "12" gives key "5003_12".
        String param = "cpuid=" + AppConfig.DeviceInfo.cpuId + ",rid=" + revCateId;
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", param, ApiClient.logger, "utctime", token);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(param, token));
        return HttpRequestHelper.adaptObservable((PostRequest) HttpRequestHelper.putParamAndCreatePost(params, "dev",
                CryptoUtil.getDevice(token), new boolean[0], url).headers(headers)
                .params(params).cacheMode(ApiClient.cacheMode).cacheTime(ApiClient.cacheTime)
                .cacheKey("5003_" + revCateId).converter(new RevCliListRequest()));
    }
}
