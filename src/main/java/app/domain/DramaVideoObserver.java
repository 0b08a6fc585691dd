/*
 * Passes a drama video response from DramaPresenter's stream to its view, which is cast to
 * DramaVideoListener on each call. Success hands over the response together with its did value.
 * Errors are converted by ExceptionHandle and shown under the "Details " label, and completion
 * hides the loading indicator. Each callback checks for a view first, so with no view attached
 * only the logging runs.
 */
package app.domain;

import com.lanvelor.model.DramaVideoResp;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;

import app.view2.DramaVideoListener;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DramaVideoObserver implements Observer<DramaVideoResp> {

    public final DramaPresenter owner;

    public DramaVideoObserver(DramaPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The presenter's view must implement DramaVideoListener, or this cast throws.
        if (owner.getView() != null) {
            ((DramaVideoListener) owner.getView()).addDisposable(disposable);
        }

        owner.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(DramaVideoResp detail) {
        owner.logger.logInfo("onNext:");
        if (owner.getView() != null) {
            ((DramaVideoListener) owner.getView()).onVideoLoaded(detail,detail.getDid());
        }
    }

    @Override
    public void onError(Throwable e) {
        owner.logger.logInfo("onError");
        e.printStackTrace();
        // Converting first gives the view a ResponseThrowable rather than a raw Throwable.
        ResponseThrowable rt = ExceptionHandle.handleException(e);
        if (owner.getView() != null) {
            ((DramaVideoListener) owner.getView()).showError("Details ", rt);
        }
    }

    @Override
    public void onComplete() {
        owner.logger.logInfo("onComplete");
        // Only completion hides loading; onError does not call hideLoading.
        if (owner.getView() != null) {
            ((DramaVideoListener) owner.getView()).hideLoading();
        }

    }
}
