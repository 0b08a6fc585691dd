/*
 * Token callback for reloading categories: on success it calls ChannelPresenter.loadCategories
 * with the token.
 */
package app.domain;

import app.net.callback.ResultCallback;
import com.lzy.base.ResponseThrowable;

public class ReloadCallback implements ResultCallback {
    public final ChannelPresenter presenter;

    public ReloadCallback(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String token) {
        presenter.loadCategories(token);
    }

    @Override
    public void onError(ResponseThrowable e) {

    }
}
