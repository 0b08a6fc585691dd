/*
 * The doOnSubscribe step of the drama-details chain: it logs and shows the view's loading
 * indicator once the request is subscribed.
 */
package app.domain;

import app.view2.DramaVideoListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DramaLoadingConsumer implements Consumer<Disposable> {
    public final DramaPresenter presenter;

    public DramaLoadingConsumer(DramaPresenter presenter) {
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
