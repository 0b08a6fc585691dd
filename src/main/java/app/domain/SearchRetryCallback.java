/*
 * Reruns a search through the stored repository with the captured filters once a string value
 * arrives; errors passed to it are dropped.
 */
package app.domain;

import app.net.callback.ErrorCallback;
import com.lzy.base.ResponseThrowable;

public class SearchRetryCallback implements ErrorCallback {
    public final SearchRepository repository;
    public final int categoryId;
    public final String keyword;
    public final int pageNo;
    public final boolean speech;
    public final int sortType;
    public final int region;
    public final int year;
    public final int status;

    public SearchRetryCallback(
            SearchRepository repository,
            int categoryId,
            String keyword,
            int pageNo,
            boolean speech,
            int sortType,
            int region,
            int year,
            int status) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.speech = speech;
        this.sortType = sortType;
        this.region = region;
        this.year = year;
        this.status = status;
    }

    @Override
    public void onSuccess(String value) {
        // Arguments map by position onto search(searchText, categoryId, keyword, pageNo, pageSize,
        // showError, ...). The received value becomes the search text and the literal 1 is the
        // page number. The stored pageNo fills the page-size slot, speech fills showError, and the
        // final true becomes the new SearchSubscriber's speech flag.
        this.repository.search(value, this.categoryId, this.keyword, 1, this.pageNo, this.speech,
                this.sortType,this.region,this.year,this.status, true);
    }

    @Override
    public void onError(ResponseThrowable e) {
    }
}
