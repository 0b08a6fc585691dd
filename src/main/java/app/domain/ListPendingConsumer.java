/*
 * Subscribe-time hook for a filtered list request. It calls dismissLoading on the presenter's view
 * when one is attached, then puts true into flagCache6 under the six-value key built by
 * buildKeySix. ListSubscriber writes false under the same key when the request completes or fails.
 */
package app.domain;

import app.view2.CategoryView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ListPendingConsumer implements Consumer<Disposable> {
    public final VodFilterPresenter presenter;
    public final int tab;
    public final int kind;
    public final int category;
    public final int sort;
    public final int page;
    public final int limit;

    public ListPendingConsumer(VodFilterPresenter vodFilterPresenter, int tab, int kind, int category, int sort, int page, int limit) {
        this.presenter = vodFilterPresenter;
        this.tab = tab;
        this.kind = kind;
        this.category = category;
        this.sort = sort;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        this.presenter.logger.logInfo("accept");
        if (this.presenter.view != null) {
            this.presenter.view.dismissLoading();
        }
        this.presenter.flagCache6.put(this.presenter.buildKeySix(this.tab, this.kind, this.category, this.sort, this.page, this.limit), true);
    }
}
