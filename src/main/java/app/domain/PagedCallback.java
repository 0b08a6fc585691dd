/*
 * On success, calls VodFilterPresenter.fetchContents with the returned string and the stored tab,
 * sort and limit. Errors are dropped without a retry or any message to the view.
 */
package app.domain;

import com.lzy.base.ResponseThrowable;
import app.net.callback.ResultCallback;

public class PagedCallback implements ResultCallback {
    public final VodFilterPresenter presenter;
    public final int tab;
    public final int sort;
    public final int limit;

    public PagedCallback(VodFilterPresenter vodFilterPresenter, int tab, int sort, int limit) {
        this.presenter = vodFilterPresenter;
        this.tab = tab;
        this.sort = sort;
        this.limit = limit;
    }

    @Override
    public void onError(ResponseThrowable responseThrowable) {
    }

    @Override
    public void onSuccess(String str) {
        // Always starts again from the first page
        this.presenter.fetchContents(str, this.tab, this.sort, 1, this.limit);
    }
}
