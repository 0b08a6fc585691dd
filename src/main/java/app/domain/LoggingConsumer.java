/*
 * A subscribe hook for HomePresenter that only logs "accept"; it touches neither the view nor the
 * disposable.
 */
package app.domain;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoggingConsumer implements Consumer<Disposable> {

    public final HomePresenter host;

    public LoggingConsumer(HomePresenter host) {
        this.host = host;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        host.logger.logInfo("accept");
    }
}
