/*
 * Unwraps the upgrade response body through HttpRequestHelper and passes its Upgrade payload
 * downstream. A null payload becomes a stream error, since RxJava 2 forbids null items.
 */
package app.domain;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.bean.http.Upgrade;

import io.reactivex.functions.Function;
import app.util.helper.HttpRequestHelper;

public class UpgradeMapper implements Function<Response<LzyResponse<Upgrade>>, Upgrade> {

    public final HomePresenter host;

    public UpgradeMapper(HomePresenter host) {
        this.host = host;
    }

    @Override
    public Upgrade apply(Response<LzyResponse<Upgrade>> response) throws Exception {
       LzyResponse<Upgrade> data=  HttpRequestHelper.logResponseAndGetBody(response, HttpRequestHelper.newBuilder("apply isFromCache:"), " isSuccessful:", host.logger);
        return data.data;
    }
}
