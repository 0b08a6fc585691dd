/*
 * Unwraps a string auth response for an RxJava map step. The response is logged through the
 * owner's logger, and the envelope's data field is returned as the plain string that AuthObserver
 * consumes. A null data field is passed on as null.
 */
package app.domain;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;

import app.util.helper.HttpRequestHelper;
import io.reactivex.functions.Function;

public class StringBodyMapper implements Function<Response<LzyResponse<String>>, String> {

    public final AuthRequester owner;

    public StringBodyMapper(AuthRequester requester) {
        owner = requester;
    }

    @Override
    public String apply(Response<LzyResponse<String>> response) throws Exception {
        LzyResponse<String> data = (LzyResponse<String>) HttpRequestHelper.logResponseAndGetBody(response, HttpRequestHelper.newBuilder("apply isFromCache:"), " isSuccessful:", owner.logger);
        return data.data;
    }
}
