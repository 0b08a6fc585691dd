package app.domain;

import app.tv.callback.ResultCallback;
import com.lzy.base.ResponseThrowable;

public class StringCallbackAdapter implements ResultCallback<String> {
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
