/*
 * Continues a channel-list load once a token arrives. It calls ChannelPresenter.loadChannelList
 * with that token and the key given at construction.
 */
package app.domain;

import app.net.callback.ResultCallback;
import com.lzy.base.ResponseThrowable;

public class ChannelListCallback implements ResultCallback {
    public final ChannelPresenter presenter;
    public final String key;

    public ChannelListCallback(ChannelPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onSuccess(String tk) {
        presenter.loadChannelList(tk, key);
    }

    @Override
    public void onError(ResponseThrowable e) {

    }
}
