/*
 * Receives the downloaded domain config from the pipeline built in DomainPresenter.tryNextDomain.
 * A non-null config resets domainIndex and starts checkNextDomain over the downloaded list. A null
 * value shows a network error on the view and goes no further. A stream error shows the mapped
 * error and starts a default UTC fetch, whose success reaches fetchWithDomain through
 * DomainSwitchCallback.
 */
package app.domain;

import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;
import com.privavel.bean.http.JDomain;
import com.privavel.util.Logger;
import app.base.BaseView;
import app.util.helper.HttpRequestHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DomainSubscriber implements Observer<JDomain> {
    public final DomainPresenter presenter;
    public final boolean showLoading;
    public final BaseView view;

    public DomainSubscriber(DomainPresenter domainPresenter, BaseView baseView, boolean z) {
        this.presenter = domainPresenter;
        this.view = baseView;
        this.showLoading = z;
    }

    @Override
    public void onComplete() {
        Logger logger;
        logger = this.presenter.logger;
        logger.logInfo("onComplete");
        // Loading is hidden only when a view exists and showLoading is true; tryNextDomain always
        // passes true.
        if (this.view == null || !this.showLoading) {
            return;
        }
        this.view.hideLoading();
    }

    @Override
    public void onError(Throwable th) {
        Logger logger;
        logger = this.presenter.logger;
        logger.logInfo("onError:");
        th.printStackTrace();
        ResponseThrowable handleException = ExceptionHandle.handleException(th);
        BaseView baseView = this.view;
        if (baseView != null) {
            baseView.showError("Domain ", handleException);
        }
        // On error the walk does not go on to checkNextDomain; it goes straight to the default UTC
        // fetch.
        this.presenter.checker.fetchUtcDefault(new DomainSwitchCallback(this), this.presenter.view, true, true);
    }

    @Override
    public void onNext(JDomain jDomain) {
        HttpRequestHelper.log("onNext:", jDomain, this.presenter.logger);
        // A null config only informs the view; domainIndex and the walk are left as they were.
        if (jDomain == null) {
            BaseView baseView = this.view;
            if (baseView != null) {
                baseView.showError("Domain ", new ResponseThrowable(new IllegalStateException("NETWORK_ERROR"), ExceptionHandle.NETWORK_ERROR));
                return;
            }
            return;
        }
        // Reset because the walk moves to the downloaded list, and the index was left at or past
        // the end of the stored list.
        this.presenter.domainIndex = 0;
        DomainPresenter.checkDomain(this.presenter);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Logger logger;
        BaseView baseView = this.view;
        if (baseView != null) {
            // The subscription is handed to the view only when a view exists; logging happens
            // either way.
            baseView.addDisposable(disposable);
        }
        logger = this.presenter.logger;
        logger.logInfo("onSubscribe");
    }
}
