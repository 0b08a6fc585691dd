/*
 * Turns a response wrapper into its body's msg string, logging the cache and success flags and the
 * code. It then signals the outcome to DLService's static Handler: message 65283 when the body
 * code is 0, and 65284 for any other code.
 */
package app.dl.callback;

import android.os.Handler;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.service.DLService;
import io.reactivex.functions.Function;

public class CacheResponseMapper implements Function<Response<LzyResponse<String>>, String> {

    public CacheResponseMapper(DLService dlService) {
    }

    @Override
    public String apply(Response<LzyResponse<String>> response) throws Exception {
        DLService.logger.logInfo("apply isFromCache:" + response.isFromCache() + " isSuccessful:" + response.isSuccessful());
        int code = response.body().code;
        String msg = response.body().msg;
        DLService.logger.logInfo(code + " " + msg);
        if (code == 0) {
            Handler handler = DLService.handler;
            // The handler is static and may be unset; the mapper then posts nothing but still
            // returns msg.
            if (handler != null)
                handler.sendEmptyMessage(65283);
        } else {
            Handler handler = DLService.handler;
            if (handler != null)
                handler.sendEmptyMessage(65284);
        }
        return msg;
    }
}
