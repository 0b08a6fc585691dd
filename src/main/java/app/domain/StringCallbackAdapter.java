/*
 * Adapts a string result callback onto the home presenter: each success string goes to loadSearch,
 * and errors are dropped with no action.
 */
package app.domain;

import app.net.callback.ResultCallback;
import com.lzy.base.ResponseThrowable;

public class StringCallbackAdapter implements ResultCallback {
    public final HomePresenter presenter;

    public StringCallbackAdapter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        presenter.loadSearch(data);
    }

    @Override
    public void onError(ResponseThrowable error) {
    }
}
