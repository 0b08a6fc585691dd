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
        VodFilterPresenter.getLogger(this.presenter).logInfo("onComplete");
        if (VodFilterPresenter.getFilterCompleteView(this.presenter) != null) {
            ((CategoryView) VodFilterPresenter.getFilterCompleteTarget(this.presenter)).hideLoading();
        }
        VodFilterPresenter.getDramaFlags(this.presenter).put(VodFilterPresenter.buildKeySixStatic(this.presenter, this.tab, this.kind, this.category, this.sort, this.page, this.limit), false);
    }

    @Override
    public void onError(Throwable th) {
        VodFilterPresenter.getLogger(this.presenter).logInfo("onError");
        th.printStackTrace();
        ResponseThrowable handleException = ExceptionHandle.handleException(th);
        if (VodFilterPresenter.getFilterErrorView(this.presenter) != null) {
            ((CategoryView) VodFilterPresenter.getFilterErrorTarget(this.presenter)).showError("Filter ", handleException);
        }
        VodFilterPresenter.getDramaFlags(this.presenter).put(VodFilterPresenter.buildKeySixStatic(this.presenter, this.tab, this.kind, this.category, this.sort, this.page, this.limit), false);
    }

    @Override
    public void onNext(List list) {
        VodFilterPresenter.getLogger(this.presenter).logInfo("onNext");
        if (VodFilterPresenter.getFilterNextView(this.presenter) != null) {
            ((CategoryView) VodFilterPresenter.getFilterNextTarget(this.presenter)).onDramaPageLoaded(list, this.tab, this.sort, this.page, this.limit);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (VodFilterPresenter.getFilterSubscribeView(this.presenter) != null) {
            ((CategoryView) VodFilterPresenter.getFilterSubscribeTarget(this.presenter)).addDisposable(disposable);
        }
        VodFilterPresenter.getLogger(this.presenter).logInfo("onSubscribe");
    }
}
