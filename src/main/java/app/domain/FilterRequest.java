/*
 * Passes a received string value to the presenter's static loadFilter together with the captured
 * category, paging, sort and region values; errors are ignored.
 */
package app.domain;

import app.net.callback.ErrorCallback;
import com.lzy.base.ResponseThrowable;

public class FilterRequest implements ErrorCallback {
    public final VodFilterPresenter repository;
    public final int categoryId;
    public final int pageNo;
    public final int pageSize;
    public final int sortType;
    public final int region;

    public FilterRequest(
            VodFilterPresenter repository,
            int categoryId,
            int pageNo,
            int pageSize,
            int sortType,
            int region) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.region = region;
    }

    @Override
    public void onSuccess(String value) {
        // The literal 1 comes right after categoryId, followed by pageNo, pageSize, sortType and
        // region in that order. No year is stored, so this call carries one filter fewer than
        // FilterPageRequest's.
        this.repository.fetchFilter(value, this.categoryId,
                1, this.pageNo, this.pageSize, this.sortType, this.region);
    }

    @Override
    public void onError(ResponseThrowable e) {

    }
}
