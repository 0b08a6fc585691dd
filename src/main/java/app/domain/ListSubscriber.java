/*
 * Observer for a filtered drama list. onSubscribe hands the disposable to the view, and onNext
 * passes the list to the view's onDramaPageLoaded with tab, sort, page and limit. onComplete and
 * onError both write false into flagCache6 under the buildKeySix key; onComplete also hides
 * loading, and onError shows the mapped error with a "Filter " prefix.
 */
package app.domain;

import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;
import app.view2.CategoryView;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ListSubscriber implements Observer<List> {
    public final VodFilterPresenter presenter;
    public final int tab;
    public final int sort;
    public final int page;
    public final int limit;
    public final int kind;
    public final int category;

    public ListSubscriber(VodFilterPresenter vodFilterPresenter, int tab, int sort, int page, int limit, int kind, int category) {
        this.presenter = vodFilterPresenter;
        this.tab = tab;
        this.sort = sort;
        this.page = page;
        this.limit = limit;
        this.kind = kind;
        this.category = category;
    }

    @Override
    public void onComplete() {
        this.presenter.logger.logInfo("onComplete");
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
        }
        // Both end paths write false under the same six-value key, so the flag is cleared however
        // the stream finishes.
        this.presenter.flagCache6.put(this.presenter.buildKeySix(this.tab, this.kind, this.category, this.sort, this.page, this.limit), false);
    }

    @Override
    public void onError(Throwable th) {
        this.presenter.logger.logInfo("onError");
        th.printStackTrace();
        ResponseThrowable handleException = ExceptionHandle.handleException(th);
        if (this.presenter.view != null) {
            this.presenter.view.showError("Filter ", handleException);
        }
        // The error is still shown on the view before the flag is cleared; with no view, only the
        // flag changes.
        this.presenter.flagCache6.put(this.presenter.buildKeySix(this.tab, this.kind, this.category, this.sort, this.page, this.limit), false);
    }

    @Override
    public void onNext(List list) {
        this.presenter.logger.logInfo("onNext");
        if (this.presenter.view != null) {
            // kind and category are not passed to the view; this class uses them only for the
            // flagCache6 key.
            this.presenter.view.onDramaPageLoaded(list, this.tab, this.sort, this.page, this.limit);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (this.presenter.view != null) {
            this.presenter.view.addDisposable(disposable);
        }
        this.presenter.logger.logInfo("onSubscribe");
    }
}
