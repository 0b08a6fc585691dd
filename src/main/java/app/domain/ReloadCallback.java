package app.domain;

import app.callback.TokenCallback;
import com.lzy.base.ResponseThrowable;

public class ReloadCallback implements TokenCallback {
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
