/*
 * Observes a content-list request for the presenter and forwards the Disposable, the loaded
 * DramaInfo list with its category and page, completion and errors to the view. On both completion
 * and error it writes false into the presenter's flag map, under the key built from category,
 * page, page size and sort type.
 */
package app.domain;

import com.lanvelor.model.DramaInfo;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContentListSubscriber implements Observer {
    public final VodFilterPresenter repository;
    public final int categoryId;
    public final int pageNo;
    public final int pageSize;
    public final int sortType;

    public ContentListSubscriber(
            VodFilterPresenter repository,
            int categoryId,
            int pageNo,
            int pageSize,
            int sortType) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortType = sortType;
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
        List<DramaInfo> list = (List<DramaInfo>) value;
        this.repository.logger.logInfo("onNext");
        this.repository.view.onDramaLoaded(list, this.categoryId, this.pageNo);
    }

    @Override
    public void onError(Throwable e) {
        this.repository.logger.logInfo("onError");
        e.printStackTrace();
        // The converted ResponseThrowable is tagged "ContentList " for the view.
        ResponseThrowable err = ExceptionHandle.handleException(e);
        if (this.repository.view != null) {
            this.repository.view.onError("ContentList ", err);
        }
        // The key comes from the presenter's static buildKeyStatic with the same four values the
        // completion path uses, so both paths reset the same entry.
        this.repository.flagCache6.put(this.repository.buildKey(categoryId,pageNo, pageSize,sortType),false);
    }

    @Override
    public void onComplete() {
        this.repository.logger.logInfo("onComplete");
        if (this.repository.view != null) {
            this.repository.view.hideLoading();
        }
        this.repository.flagCache6.put(this.repository.buildKey(categoryId,pageNo, pageSize,sortType),false);
    }
}
