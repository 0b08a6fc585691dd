/*
 * Runs when an auth request is subscribed and shows the view's loading indicator if a view exists
 * and showLoading is set. AccountObserver and AuthObserver hide the indicator in onComplete under
 * the same condition.
 */
package app.domain;

import app.base.BaseView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class HideLoadingConsumer implements Consumer<Disposable> {

    public final AuthRequester owner;
    public final BaseView view;
    public final boolean showLoading;

    public HideLoadingConsumer(AuthRequester requester, BaseView v, boolean loading) {
        owner = requester;
        view = v;
        showLoading = loading;
    }

    @Override
    public void accept(Disposable d) throws Exception {
        owner.logger.logInfo("accept");
        if (view != null && showLoading) {
            view.showLoading();
        }
    }
}
