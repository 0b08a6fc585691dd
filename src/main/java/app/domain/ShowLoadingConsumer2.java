/*
 * Used when a subscription starts: it logs "accept" and shows the view's loading indicator, but
 * only when a view exists and showLoading is true.
 */
package app.domain;

import app.base.BaseView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ShowLoadingConsumer2 implements Consumer<Disposable> {
    public final TokenTimeManager tokenTimeManager;
    public final BaseView view;
    public final boolean showLoading;

    public ShowLoadingConsumer2(TokenTimeManager tokenTimeManager, BaseView view, boolean showLoading) {
        this.tokenTimeManager = tokenTimeManager;
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    public void accept(Disposable d) throws Exception {
        tokenTimeManager.logger.logInfo("accept");
        if (view != null) {
            if (showLoading)
                view.showLoading();
        }
    }
}
