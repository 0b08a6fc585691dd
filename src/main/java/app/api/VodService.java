/*
 * Fetches VOD categories for a class, a paged drama list for a class and category, and a paged
 * drama list narrowed by type, region and year. Each method builds comma-separated text starting
 * with the device cpuid and makes headers from it and the token. It adds the account header when
 * ApiClient.accountEnabled is set, encrypts the text with the token into the key parameter and
 * posts it with a device string from the same token. The first two methods use ApiClient's cache
 * mode with per-argument cache keys; the filter query forces NO_CACHE.
 */
package app.api;

import app.api.request.ApiClient;
import app.api.request.AppConfig;

import app.api.request.DramaFavListRequest;
import app.api.request.DramaListRequest;
import app.api.request.VodCateRequest;

import app.util.helper.HttpRequestHelper;
import app.crypto.CryptoUtil;

import com.lanvelor.model.DramaInfo;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.privavel.bean.http.VodCateData;

import io.reactivex.Observable;

import java.util.List;

public class VodService {
    public Observable<Response<LzyResponse<VodCateData>>> getVodCategories(String url,
                                                                    String token, int classId) {
        ApiClient.logger.logInfo("token:" + token);
        // classId 5 gives text ending in ",classid=5" and the cache key "3002_5", so each class is
        // cached apart.
        String param = "cpuid=" + AppConfig.DeviceInfo.cpuId + ",classid=" + classId;
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", param, ApiClient.logger, "utctime", token);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(param, token));
        return HttpRequestHelper.adaptObservable((PostRequest) HttpRequestHelper.putParamAndCreatePost(params, "dev",
                CryptoUtil.getDevice(token), new boolean[0], url).headers(headers)
                .params(params).cacheMode(ApiClient.cacheMode).cacheTime(ApiClient.cacheTime)
                .cacheKey("3002_" + classId).converter(new VodCateRequest()));

    }

    public Observable<Response<LzyResponse<List<DramaInfo>>>> getDramaList(String url,
                                                                    String token, int classId, int date, int pageNum, int pageSize) {
        ApiClient.logger.logInfo("token:" + token);
        // The date argument travels in the encrypted text under the name cateid.
        String param = "cpuid=" + AppConfig.DeviceInfo.cpuId + ",classid=" + classId +
                ",cateid=" + date + ",pagenum=" + pageNum + ",pagesize=" + pageSize;
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", param, ApiClient.logger, "utctime", token);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(param, token));
        return HttpRequestHelper.adaptObservable((PostRequest) HttpRequestHelper.putParamAndCreatePost(params, "dev",
                CryptoUtil.getDevice(token), new boolean[0], url).headers(headers)
                .params(params).cacheMode(ApiClient.cacheMode).cacheTime(ApiClient.cacheTime)
                .cacheKey("3003_" + classId + "_" + date + "_" + pageNum + "_" + pageSize).converter(new DramaListRequest()));

    }

    public Observable<Response<LzyResponse<List<DramaInfo>>>> getDramaByFilter(String url, String token,
                                                                        int classId,
                                                                        int pageNum, int pageSize, int type, int region,
                                                                        int year) {
        ApiClient.logger.logInfo("token:" + token);
        // The type, region and year arguments are sent as typeid, regionid and dateid alongside
        // class and paging.
        String param = "cpuid=" + AppConfig.DeviceInfo.cpuId + ",classid=" + classId + ",pagenum=" + pageNum +
                ",pagesize=" + pageSize + ",typeid=" + type + ",regionid=" + region + ",dateid=" + year;
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", param, ApiClient.logger, "utctime", token);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(param, token));
        return HttpRequestHelper.adaptObservable((PostRequest) HttpRequestHelper.putParamAndCreatePost(params, "dev",
                CryptoUtil.getDevice(token), new boolean[0],
                url).headers(headers).params(params).cacheMode(CacheMode.NO_CACHE)
                .cacheTime(ApiClient.cacheTime)
                .cacheKey("3006_" + classId + pageNum + pageSize + type + region + year)
                .converter(new DramaFavListRequest()));
    }

}
