/*
 * On success, passes the returned string and the stored tab to VodFilterPresenter.fetchCategories.
 * Errors are ignored.
 */
package app.domain;

import com.lzy.base.ResponseThrowable;
import app.net.callback.ResultCallback;

public class ListSuccessCallback implements ResultCallback {
    public final VodFilterPresenter presenter;
    public final int tab;

    public ListSuccessCallback(VodFilterPresenter vodFilterPresenter, int tab) {
        this.presenter = vodFilterPresenter;
        this.tab = tab;
    }

    @Override
    public void onError(ResponseThrowable responseThrowable) {
    }

    @Override
    public void onSuccess(String str) {
        this.presenter.fetchCategories(str, this.tab);
    }
}
