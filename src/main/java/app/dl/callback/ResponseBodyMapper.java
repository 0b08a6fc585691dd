/*
 * Extracts the msg field from a response body, logging the cache and success flags and the code.
 * Unlike CacheResponseMapper, it sends no Handler message.
 */
package app.dl.callback;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.service.DLService;
import io.reactivex.functions.Function;

public class ResponseBodyMapper implements Function<Response<LzyResponse<String>>, String> {

    public ResponseBodyMapper(DLService dlService) {
    }

    @Override
    public String apply(Response<LzyResponse<String>> response) throws Exception {
        DLService.logger.logInfo("apply isFromCache:" + response.isFromCache() + " isSuccessful:" + response.isSuccessful());
        int code = response.body().code;
        String msg = response.body().msg;
        DLService.logger.logInfo(code + " " + msg);
        // msg is returned whatever the code holds, so a nonzero code still reaches downstream as a
        // normal value.
        return msg;
    }
}
