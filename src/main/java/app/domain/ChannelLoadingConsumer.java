/*
 * The doOnSubscribe step of the channel-list chain: it marks its key as loading in the presenter's
 * loadingFlags and shows the loading indicator. ChannelListObserver clears the flag later.
 */
package app.domain;

import app.view2.RevListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ChannelLoadingConsumer implements Consumer<Disposable> {
    public final ChannelPresenter presenter;
    public final String key;

    public ChannelLoadingConsumer(ChannelPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }


    @Override
    public void accept(Disposable disposable) throws Exception {
        presenter.logger.logInfo("accept");
        presenter.loadingFlags.put(key, true);
        if (null != presenter.view) {
            presenter.view.showLoading();
        }
    }
}
