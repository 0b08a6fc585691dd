/*
 * Observes the category-list request and forwards its Disposable, the loaded VodCateInfo list with
 * the requested page number, completion and errors to the presenter's view when one is attached.
 * The logger is reached through VodFilterPresenter's static accessor.
 */
package app.domain;

import com.lanvelor.model.VodCateInfo;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CateListSubscriber implements Observer {
    public final VodFilterPresenter repository;
    public final int pageNo;

    public CateListSubscriber(VodFilterPresenter repository, int pageNo) {
        this.repository = repository;
        this.pageNo = pageNo;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (this.repository.view != null) {
            this.repository.view.addDisposable(d);
        }
        this.repository.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(Object value) {
        List<VodCateInfo> list = (List<VodCateInfo>) value;
        this.repository.logger.logInfo("onNext");
        if (this.repository.view != null) {
            this.repository.view.onCateLoaded(list, this.pageNo);
        }

    }

    @Override
    public void onError(Throwable e) {
        this.repository.logger.logInfo("onError");
        e.printStackTrace();
        // handleException turns the raw Throwable into a ResponseThrowable before it reaches the
        // view. It is tagged "CateList " so the view can tell which request failed; unlike the
        // search and content subscribers, no flag is reset here.
        ResponseThrowable err = ExceptionHandle.handleException(e);
        if (this.repository.view != null) {
            this.repository.view.onError("CateList ", err);
        }
    }

    @Override
    public void onComplete() {
        this.repository.logger.logInfo("onComplete");
        if (this.repository.view != null) {
            this.repository.view.hideLoading();
        }
    }
}
