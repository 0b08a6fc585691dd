/*
 * Final subscriber of the live-list load. It hands the subscription to the view and signals
 * success to the view. It hides loading on completion and shows a converted error labelled "Live "
 * on failure. Each view call is skipped when the presenter has no view.
 */
package app.domain;

import app.contract.LiveIndexView;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LiveObserver implements Observer {
    public final LiveChannelPresenter presenter;

    public LiveObserver(LiveChannelPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onComplete() {
        presenter.logger.logInfo("onComplete");
        if (null != presenter.view) {
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        ResponseThrowable ex = ExceptionHandle.handleException(t);
        if (null != presenter.view) {
            presenter.view.showError("Live ", ex);
        }
    }

    @Override
    public void onNext(Object o) {
        List liveList = (List) o;
        // Only the list size is logged. The view gets a success signal, not the list itself.
        presenter.logger.logInfo("onNext:" + liveList.size());
        if (null != presenter.view) {
            presenter.view.onLiveListSuccess();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (null != presenter.view) {
            presenter.view.addDisposable(d);
        }
        presenter.logger.logInfo("onSubscribe");
    }
}
