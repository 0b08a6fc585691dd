/*
 * Forwards an EPG request for a URL and token unchanged to ApiClient.getEpgInfo.
 */
package app.api;

import app.api.request.ApiClient;

import com.lzy.okgo.model.Response;
import com.privavel.bean.EpgInfo;

import io.reactivex.Observable;

public class EpgService {
    public Observable<Response<EpgInfo>> getEpg(String url, String token) {
        return ApiClient.getEpgInfo(url, token);
    }
}
