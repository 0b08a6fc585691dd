/*
 * Holds a presenter and its paging filters so that, when a string value arrives, the presenter's
 * static loadContents runs with that value; errors are ignored.
 */
package app.domain;

import app.net.callback.ErrorCallback;
import com.lzy.base.ResponseThrowable;

public class PageRequest implements ErrorCallback {
    public final VodFilterPresenter repository;
    public final int categoryId;
    public final int pageNo;
    public final int pageSize;
    public final int sortType;

    public PageRequest(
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
    public void onSuccess(String value) {
        // The received value comes first, then the stored fields unchanged and in declaration
        // order.
        this.repository.fetchContents(value, this.categoryId,
                this.pageNo, this.pageSize, this.sortType);
    }

    @Override
    public void onError(ResponseThrowable e) {
    }
}
