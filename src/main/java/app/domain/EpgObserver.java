/*
 * Final subscriber of an EPG request for one channel alias. It delivers the list to the view and
 * reports failures. On both error and completion it resets the presenter's running flag for the
 * alias, so a later loadEpg call may fetch again.
 */
package app.domain;

import com.privavel.bean.EpgItem;

import java.util.List;

import app.view2.EpgCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EpgObserver implements Observer<List<EpgItem>> {

    public final EpgPresenter presenter;
    public final String channelAlias;

    public EpgObserver(EpgPresenter epgPresenter, String alias) {
        this.presenter = epgPresenter;
        this.channelAlias = alias;
    }

    @Override
    public void onSubscribe(Disposable d) {
        EpgCallback epgView = this.presenter.view;
        if (epgView != null) {
            epgView.addDisposable(d);
        }
        this.presenter.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(List<EpgItem> epgItems) {
        this.presenter.logger.logInfo("onNext");
        EpgCallback epgView = this.presenter.view;
        if (epgView != null) {
            epgView.onEpgSuccess(epgItems, this.channelAlias);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.logger.logInfo("onError");
        // The flag is cleared before the view is notified, so a retry started from onEpgError is
        // not blocked.
        this.presenter.runningStatus.put(this.channelAlias, false);
        e.printStackTrace();
        EpgCallback epgView = this.presenter.view;
        if (epgView != null) {
            epgView.onEpgError(this.channelAlias);
        }
    }

    @Override
    public void onComplete() {
        this.presenter.logger.logInfo("onComplete");
        // onNext leaves the flag set; the fetch counts as finished only here or in onError.
        this.presenter.runningStatus.put(this.channelAlias, false);
    }
}
