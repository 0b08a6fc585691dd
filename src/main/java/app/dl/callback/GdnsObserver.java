/*
 * Observes a parsed DNS answer and turns it into a ResultCallback result. The host and the first
 * answer's data are joined as "host:answer" and passed to onSuccess when the status is 0 and both
 * parts are non-empty. Any other status, or an exception such as an empty answer list, goes to
 * onError with code 9999. Stream errors go to both the callback and the view.
 */
package app.dl.callback;

import android.text.TextUtils;

import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;
import com.privavel.bean.http.GDNS_Root;
import com.privavel.service.DLService;

import app.net.callback.ResultCallback;
import app.base.BaseView;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * DNS解析观察者
 */
public class GdnsObserver implements Observer<GDNS_Root> {

    public final BaseView listener;
    public final String host;
    public final ResultCallback callback;
    public final boolean dismissOnComplete;

    public GdnsObserver(BaseView listener, String host, ResultCallback callback, boolean dismissOnComplete) {
        this.listener = listener;
        this.host = host;
        this.callback = callback;
        this.dismissOnComplete = dismissOnComplete;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (listener != null) listener.addDisposable(d);
        DLService.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(GDNS_Root gdnsRoot) {
        DLService.logger.logInfo("onNext:" + gdnsRoot);
        try {
            // get(0) throws on an empty or missing answer list, and the catch below turns that
            // into a GDNS Exception error.
            String answer = gdnsRoot.getAnswer().get(0).getData();
            if (gdnsRoot.getStatus() == 0 && !TextUtils.isEmpty(answer) && !TextUtils.isEmpty(host)) {
                String httpDns = (host.trim() + ":" + answer.trim());
                DLService.logger.logInfo("httpdns:" + httpDns);
                if (callback != null) callback.onSuccess(httpDns);
            } else {
                // The message includes the status, so a nonzero resolver status reaches the
                // callback.
                if (callback != null) callback.onError(new ResponseThrowable(new IllegalStateException("GDNS ERR"), 9999, "GDNS ERR " + gdnsRoot.getStatus()));
            }
        } catch (Exception e) {
            // This also catches exceptions thrown by callback.onSuccess, so a callback can receive
            // onSuccess and then onError.
            if (callback != null) callback.onError(new ResponseThrowable(new IllegalStateException("GDNS Exception"), 9999, "GDNS Exception"));
        }
    }

    @Override
    public void onError(Throwable e) {
        DLService.logger.logInfo("onError");
        e.printStackTrace();
        ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
        if (callback != null) callback.onError(responseThrowable);
        // Both receive the same converted error; either may be null.
        if (listener != null) listener.showError("HTTP_CONFIG", responseThrowable);
    }

    @Override
    public void onComplete() {
        DLService.logger.logInfo("onComplete");
        if (listener != null && dismissOnComplete) {
            listener.dismissLoading();
        }
    }

}
