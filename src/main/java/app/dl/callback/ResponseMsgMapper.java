/*
 * Maps a wrapped string response to its msg text, logging the code and message. A code of 0 sends
 * handler message 65288 and any other code sends 65289. Both are skipped when no handler exists,
 * and the message text is returned either way.
 */
package app.dl.callback;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.service.DLService;

import io.reactivex.functions.Function;

/**
 * 转换返回结果为其中的消息文本，并按结果码发送通知消息
 */
public class ResponseMsgMapper implements Function<Response<LzyResponse<String>>, String> {

    public ResponseMsgMapper(DLService client) {
    }

    @Override
    public String apply(Response<LzyResponse<String>> response) throws Exception {
        DLService.logger.logInfo("apply isFromCache:" + response.isFromCache() + " isSuccessful:" + response.isSuccessful());
        int status = response.body().code;
        String msg = response.body().msg;
        DLService.logger.logInfo(status + " " + msg);
        // Only 0 counts as success; any nonzero code, negative included, takes the other branch.
        if (status == 0) {
            if (DLService.handler != null)
                DLService.handler.sendEmptyMessage(65288);
        } else {
            if (DLService.handler != null)
                DLService.handler.sendEmptyMessage(65289);
        }
        return msg;
    }
}
