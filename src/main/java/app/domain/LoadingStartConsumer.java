/*
 * Runs when the live-list request is subscribed and shows the presenter's loading indicator if a
 * view is attached. LiveChannelPresenter.loadLiveList installs it through doOnSubscribe.
 */
package app.domain;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoadingStartConsumer implements Consumer<Disposable> {

    public final LiveChannelPresenter presenter;

    public LoadingStartConsumer(LiveChannelPresenter livePresenter) {
        this.presenter = livePresenter;
    }

    @Override
    public void accept(Disposable d) throws Exception {
        presenter.logger.logInfo("accept");
        if (presenter.view != null) {
            presenter.view.showLoading();
        }
    }
}
