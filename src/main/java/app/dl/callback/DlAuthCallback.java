/*
 * Receives the result of an auth request for one url. A failure is passed to
 * DLService.onAuthFailure with that url and its DlAuthRes; a success posts message 65293 with arg1
 * 0 to the static Handler.
 */
package app.dl.callback;

import android.os.Handler;
import android.os.Message;

import com.lzy.base.ResponseThrowable;
import com.privavel.bean.http.DlAuthRes;
import com.privavel.service.DLService;
import app.net.callback.ResultCallback;

public class DlAuthCallback implements ResultCallback {

    /**
     * Both are kept only so onError can hand them back for failure handling.
     */
    public final DlAuthRes authRes;
    public final String url;

    public DlAuthCallback(String url, DlAuthRes authRes) {
        this.url = url;
        this.authRes = authRes;
    }

    @Override
    public void onError(ResponseThrowable e) {
        DLService.logger.logInfo("onError:" + e.message);
        DLService.onAuthFailure(url, authRes);
    }

    @Override
    public void onSuccess(String key) {
        DLService.logger.logInfo("onSuccess:" + key);
        Handler handler = DLService.handler;
        if (handler != null) {
            // obtainMessage reuses a pooled Message already targeted at this handler.
            Message message = handler.obtainMessage();
            message.what = 65293;
            message.arg1 = 0;
            DLService.handler.sendMessage(message);
        }
    }
}
