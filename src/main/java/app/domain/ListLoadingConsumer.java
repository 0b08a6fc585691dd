package app.domain;

import app.view2.CategoryView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ListLoadingConsumer implements Consumer<Disposable> {
    public final VodFilterPresenter presenter;
    public final int tab;
    public final int sort;
    public final int page;
    public final int limit;

    public ListLoadingConsumer(VodFilterPresenter vodFilterPresenter, int tab, int sort, int page, int limit) {
        this.presenter = vodFilterPresenter;
        this.tab = tab;
        this.sort = sort;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        VodFilterPresenter.getLogger(this.presenter).logInfo("accept");
        if (VodFilterPresenter.getPageLoadingView(this.presenter) != null) {
            ((CategoryView) VodFilterPresenter.getPageLoadingTarget(this.presenter)).dismissLoading();
        }
        VodFilterPresenter.getDramaFlags(this.presenter).put(VodFilterPresenter.buildKeyStatic(this.presenter, this.tab, this.sort, this.page, this.limit), true);
    }
}
