/*
 * Subscribe-time hook for the config download built in DomainPresenter.tryNextDomain. It logs,
 * then calls dismissLoading on the view when one is present and showLoading is true.
 */
package app.domain;

import app.base.BaseView;
import com.privavel.util.Logger;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DomainLoadingConsumer implements Consumer<Disposable> {
    public final DomainPresenter presenter;
    public final boolean showLoading;
    public final BaseView view;

    public DomainLoadingConsumer(DomainPresenter domainPresenter, BaseView baseView, boolean z) {
        this.presenter = domainPresenter;
        this.view = baseView;
        this.showLoading = z;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        Logger logger;
        logger = this.presenter.logger;
        logger.logInfo("accept");
        // tryNextDomain always builds this with true, so in practice only a null view skips the
        // dismissLoading call.
        if (this.view == null || !this.showLoading) {
            return;
        }
        this.view.dismissLoading();
    }
}
