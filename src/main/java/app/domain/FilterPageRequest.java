/*
 * Carries a presenter plus paging, sort, region and year filters, and forwards a received string
 * value with all of them to the presenter's static loadFilter; errors are ignored.
 */
package app.domain;

import app.net.callback.ErrorCallback;
import com.lzy.base.ResponseThrowable;

public class FilterPageRequest implements ErrorCallback {
    public final VodFilterPresenter repository;
    public final int categoryId;
    public final int pageNo;
    public final int pageSize;
    public final int sortType;
    public final int region;
    public final int year;

    public FilterPageRequest(
            VodFilterPresenter repository,
            int categoryId,
            int pageNo,
            int pageSize,
            int sortType,
            int region,
            int year) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.region = region;
        this.year = year;
    }

    @Override
    public void onSuccess(String value) {
        // Every stored value is forwarded in declaration order, so this variant keeps the caller's
        // page number and adds the year filter.
        this.repository.fetchFilter(value, this.categoryId,
                this.pageNo, this.pageSize, this.sortType, this.region, this.year);
    }

    @Override
    public void onError(ResponseThrowable e) {

    }
}
