/*
 * Reruns a search with a received string value and every captured filter, keeping page number and
 * page size in their own slots; errors are ignored.
 */
package app.domain;

import app.net.callback.ErrorCallback;
import com.lzy.base.ResponseThrowable;

public class SearchResultCallback implements ErrorCallback {
    public final SearchRepository repository;
    public final int categoryId;
    public final String keyword;
    public final int pageNo;
    public final int pageSize;
    public final boolean speech;
    public final int sortType;
    public final int region;
    public final int year;
    public final int status;

    public SearchResultCallback(
            SearchRepository repository,
            int categoryId,
            String keyword,
            int pageNo,
            int pageSize,
            boolean speech,
            int sortType,
            int region,
            int year,
            int status
    ) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.speech = speech;
        this.sortType = sortType;
        this.region = region;
        this.year = year;
        this.status = status;
    }

    @Override
    public void onSuccess(String value) {
        // This keeps the stored page instead of forcing page 1. speech lands in search's showError
        // slot, which picks the speech host URL. The final true is handed to the new
        // SearchSubscriber as its speech flag, so a failed rerun can still lead to host
        // resolution.
        this.repository.search(value, this.categoryId, this.keyword, this.pageNo, this.pageSize, this.speech,
                this.sortType,this.region,this.year,this.status, true);
    }

    @Override
    public void onError(ResponseThrowable e) {

    }
}
