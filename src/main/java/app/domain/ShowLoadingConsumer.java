/*
 * A subscribe hook that shows the loading indicator on HomePresenter's view when a request starts.
 * If no view is attached, it does nothing beyond logging.
 */
package app.domain;

import app.view2.HomeDataListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ShowLoadingConsumer implements Consumer<Disposable> {

    public final HomePresenter host;

    public ShowLoadingConsumer(HomePresenter host) {
        this.host = host;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        host.logger.logInfo("accept");
        if (host.view != null) {
            host.view.showLoading();
        }
    }
}
