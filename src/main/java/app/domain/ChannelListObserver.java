/*
 * Final subscriber of the per-key channel-list chain. It passes the EPG-converted list to the view
 * along with its key. On completion or error it clears the presenter's loading flag for that key,
 * so ChannelPresenter.loadChannels may start a new request for it.
 */
package app.domain;

import app.view2.RevListener;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;
import com.privavel.bean.http.RevCli;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChannelListObserver implements Observer {
    public final ChannelPresenter presenter;
    public final String key;

    public ChannelListObserver(ChannelPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onComplete() {
        presenter.logger.logInfo("onComplete");
        // The flag is cleared before the view check, so it resets even when no view is attached.
        presenter.loadingFlags.put(key, false);
        if (null != presenter.view) {
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable t) {
        // The flag is reset on failure too. Without this, loadChannels would keep treating the key
        // as in flight and would never request it again.
        presenter.loadingFlags.put(key, false);
        presenter.logger.logInfo("onError");
        t.printStackTrace();
        ResponseThrowable ex = ExceptionHandle.handleException(t);
        if (null != presenter.view) {
            presenter.view.showError("RevCli ", ex);
        }
    }

    @Override
    public void onNext(Object o) {
        List<RevCli> revCliList = (List<RevCli>) o;
        presenter.logger.logInfo("onNext");
        if (null != presenter.view) {
            // The key travels with the list so the view can match it to the request it answers.
            presenter.view.onCliLoaded(key, revCliList);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (null != presenter.view) {
            presenter.view.addDisposable(d);
        }
        presenter.logger.logInfo("onSubscribe");
    }
}
