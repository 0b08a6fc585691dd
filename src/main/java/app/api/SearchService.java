/*
 * Sends a drama search and returns the matching DramaInfo list as an Observable. The keyword,
 * class id, paging values and four field flags are joined into one comma-separated text. That text
 * is passed to the header builder with the token and encrypted with the token into the key
 * parameter. Caching is switched off for this request.
 */
package app.api;

import app.api.request.ApiClient;
import app.api.request.AppConfig;
import app.api.request.DramaRecordListRequest;

import app.util.helper.HttpRequestHelper;
import app.crypto.CryptoUtil;

import com.lanvelor.model.DramaInfo;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observable;

import java.util.List;

public class SearchService {

    public Observable<Response<LzyResponse<List<DramaInfo>>>> searchDrama(String url,
                                                                   String token,
                                                                   int classid, String key,
                                                                   int pageNum, int pageSize, int isName,
                                                                   int isUpdir, int isStar, int isPlot) {
        ApiClient.logger.logInfo("token:" + token);
        // The four int flags are sent as name, director, stars and storyline, taken in that order
        // from isName, isUpdir, isStar and isPlot.
        String param = "cpuid=" + AppConfig.DeviceInfo.cpuId + ",keyword=" + key + ",classid=" + classid +
                ",pagenum=" + pageNum + ",pagesize=" + pageSize + ",name=" + isName + ",director=" + isUpdir +
                ",stars=" + isStar + ",storyline=" + isPlot;
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", param, ApiClient.logger, "utctime", token);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(param, token));
        return HttpRequestHelper.adaptObservable((PostRequest) HttpRequestHelper.putParamAndCreatePost(params, "dev",
                CryptoUtil.getDevice(token), new boolean[0], url).headers(headers)
                .params(params).cacheMode(CacheMode.NO_CACHE).cacheTime(ApiClient.cacheTime)
                .cacheKey("3005_" + classid + key + pageNum + pageSize + isName + isUpdir + isStar + isPlot)
                .converter(new DramaRecordListRequest()));
    }
}
