/*
 * Final subscriber of the category chain. It hands the subscription to the view, passes the
 * flattened channel list to the view and hides the loading indicator on completion. On failure it
 * reports a converted error. Each view call is skipped once the presenter holds no view.
 */
package app.domain;

import app.view2.RevListener;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;
import com.privavel.bean.http.RevCateTvlist;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CateListObserver implements Observer {
    public final ChannelPresenter presenter;

    public CateListObserver(ChannelPresenter presenter) {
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
        // The raw Throwable is converted into a ResponseThrowable before display, with the
        // "RevCate " label.
        ResponseThrowable ex = ExceptionHandle.handleException(t);
        if (null != presenter.view) {
            presenter.view.showError("RevCate ", ex);
        }
    }

    @Override
    public void onNext(Object o) {
        List<RevCateTvlist> tvList = (List<RevCateTvlist>) o;
        presenter.logger.logInfo("onNext");
        if (null != presenter.view) {
            presenter.view.onCateTvLoaded(tvList);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (null != presenter.view) {
            // The view holds the Disposable for this request.
            presenter.view.addDisposable(d);
        }
        presenter.logger.logInfo("onSubscribe");
    }
}
