/*
 * Relays the home recommendation stream to the presenter's view. The subscription handle is given
 * to the view; data, errors and completion reach it only while the view is not null. Failures are
 * first turned into a ResponseThrowable by ExceptionHandle and shown under the "Home " tag.
 */
package app.domain;

import com.lanvelor.model.VodRecmdDataResp;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;
import app.view2.HomeDataListener;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HomeRecmdObserver implements Observer<VodRecmdDataResp> {

    public final HomePresenter presenter;

    public HomeRecmdObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Handing the disposable to the view lets the view end the request; with no view attached
        // nothing holds it.
        if (presenter.view != null) {
            presenter.view.addDisposable(d);
        }
        presenter.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(VodRecmdDataResp dataResp) {
        if (presenter.view != null) {
            presenter.view.onRecmdData(dataResp);
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.logger.logInfo("onError");
        e.printStackTrace();
        // Converts any Throwable into the app's ResponseThrowable so the view gets one error type.
        ResponseThrowable handle = ExceptionHandle.handleException(e);
        if (presenter.view != null) {
            presenter.view.showError("Home ", handle);
        }
    }

    @Override
    public void onComplete() {
        presenter.logger.logInfo("onComplete");
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
    }
}
