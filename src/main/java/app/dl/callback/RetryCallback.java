/*
 * Finishes a domain resolution started by DownloadObserver. On success it calls
 * DLService.addDramaView again with the observer's service and key and false; on error it only
 * logs.
 */
package app.dl.callback;

import com.lzy.base.ResponseThrowable;
import com.privavel.service.DLService;
import app.net.callback.ResultCallback;

public class RetryCallback implements ResultCallback {

    public final DownloadObserver target;

    public RetryCallback(DownloadObserver target) {
        this.target = target;
    }

    @Override
    public void onError(ResponseThrowable e) {
        DLService.logger.logInfo("onError:" + e.message);
    }

    @Override
    public void onSuccess(String key) {
        DLService.logger.logInfo("onSuccess:" + key);
        DLService.addDramaView(target.service, target.key, false);
    }
}
