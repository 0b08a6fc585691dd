/*
 * When called with a Disposable, it logs "accept" through the owner's logger and shows the view's
 * loading indicator if a view is set and needLoading is true.
 */
package app.domain;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.base.BaseView;

public class ShowOnFlagConsumer implements Consumer<Disposable> {

    public final TokenTimeManager owner;
    public final BaseView view;
    public final boolean needLoading;

    public ShowOnFlagConsumer(TokenTimeManager owner, BaseView view, boolean needLoading) {
        this.owner = owner;
        this.view = view;
        this.needLoading = needLoading;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        owner.logger.logInfo("accept");
        // The Disposable is neither stored nor passed on.
        if (view != null && needLoading) {
            view.showLoading();
        }
    }
}
