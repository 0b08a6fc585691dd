package app.api;

import app.api.request.ApiClient;

import com.lzy.okgo.model.Response;
import com.privavel.bean.EpgInfo;

import d.a.k;

public class EpgService {
    public k<Response<EpgInfo>> getEpg(String url, String token) {
        return ApiClient.getEpgInfo(url, token);
    }
}
