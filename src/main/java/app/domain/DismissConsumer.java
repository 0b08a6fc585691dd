/*
 * Subscribe-time hook for the account login request in AuthRequester. It logs through the
 * requester's logger, then calls dismissLoading on the view only when a view was given and
 * cancelable is true.
 */
package app.domain;

import app.base.BaseView;
import com.privavel.util.Logger;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DismissConsumer implements Consumer<Disposable> {
    public final BaseView callback;
    public final boolean cancelable;
    public final AuthRequester requester;

    public DismissConsumer(AuthRequester authRequester, BaseView baseView, boolean z) {
        this.requester = authRequester;
        this.callback = baseView;
        this.cancelable = z;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        Logger logger;
        logger = this.requester.logger;
        logger.logInfo("accept");
        // With a null view or a false flag, the hook only logs and leaves the view as it is.
        if (this.callback == null || !this.cancelable) {
            return;
        }
        this.callback.dismissLoading();
    }
}
