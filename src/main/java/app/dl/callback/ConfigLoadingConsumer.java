/*
 * Runs when an RxJava subscription starts. It logs, and asks the view to show its loading state if
 * a view was given and showLoading is true.
 */
package app.dl.callback;

import com.privavel.service.DLService;

import app.base.BaseView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ConfigLoadingConsumer implements Consumer<Disposable> {

    public final BaseView listener;
    public final boolean showLoading;

    public ConfigLoadingConsumer(DLService client, BaseView listener, boolean showLoading) {
        this.listener = listener;
        this.showLoading = showLoading;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        DLService.logger.logInfo("accept");
        // A null listener is allowed, so the request can run without any UI.
        if (listener != null && showLoading) listener.showLoading();
    }
}
