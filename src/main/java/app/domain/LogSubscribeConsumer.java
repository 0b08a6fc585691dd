/*
 * Logs "accept" through the presenter's logger whenever a subscription it is attached to begins,
 * and does nothing else with the disposable.
 */
package app.domain;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LogSubscribeConsumer implements Consumer<Disposable> {

    public final HomePresenter presenter;

    public LogSubscribeConsumer(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable d) throws Exception {
        presenter.logger.logInfo("accept");
    }
}
