/*
 * Runs when an EPG request is subscribed. It tells the view that loading has started for the
 * channel and marks that alias as running in the presenter's status cache. EpgObserver clears the
 * mark again on completion or error.
 */
package app.domain;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.view2.EpgCallback;

public class EpgLoadingConsumer implements Consumer<Disposable> {
    public final EpgPresenter presenter;
    public final String channelAlias;

    public EpgLoadingConsumer(EpgPresenter epgPresenter, String alias) {
        this.presenter = epgPresenter;
        this.channelAlias = alias;
    }

    @Override
    public void accept(Disposable d) throws Exception {
        this.presenter.logger.logInfo("accept");
        EpgCallback epgView = (EpgCallback) this.presenter.view;
        if (epgView != null) {
            epgView.onEpgStart(this.channelAlias);
        }
        this.presenter.runningStatus.put(this.channelAlias, true);
    }
}
