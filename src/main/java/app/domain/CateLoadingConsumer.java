/*
 * The doOnSubscribe step of the category chain: it logs and shows the view's loading indicator as
 * soon as the request is subscribed.
 */
package app.domain;

import app.view2.RevListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CateLoadingConsumer implements Consumer<Disposable> {
    public final ChannelPresenter presenter;

    public CateLoadingConsumer(ChannelPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void accept(Disposable disposable) throws Exception {
        presenter.logger.logInfo("accept");
        if (null != presenter.view) {
            presenter.view.showLoading();
        }
    }
}
