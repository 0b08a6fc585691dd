/*
 * Continues a live-list load: when the token request succeeds, it calls
 * LiveChannelPresenter.loadLiveList with the token.
 */
package app.domain;

import app.net.callback.ResultCallback;
import com.lzy.base.ResponseThrowable;

public class LiveCallback implements ResultCallback {
    public final LiveChannelPresenter presenter;

    public LiveCallback(LiveChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String token) {
        presenter.loadLiveList(token);
    }

    @Override
    public void onError(ResponseThrowable e) {

    }
}
