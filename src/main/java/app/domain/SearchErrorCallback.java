/*
 * Handles the outcome of the DLService.resolveDomain call that SearchSubscriber makes for the
 * speech search host. On success it repeats that subscriber's search; on failure it reports the
 * error and clears the page's in-flight marker.
 */
package app.domain;

import app.net.callback.ResultCallback;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ExceptionHandle;

public class SearchErrorCallback implements ResultCallback {
    public final SearchSubscriber owner;

    public SearchErrorCallback(SearchSubscriber check) {
        this.owner = check;
    }

    @Override
    public void onSuccess(String result) {
        this.owner.repository.logger.logInfo("onSuccess:" + result);
        // The final false becomes the new subscriber's speech flag, so if this retry also fails,
        // SearchSubscriber.onError skips host resolution and the retry happens at most once.
        this.owner.repository.search(this.owner.searchText, this.owner.categoryId,
                this.owner.keyword, this.owner.pageNo,this.owner.pageSize,
                this.owner.showError ,this.owner.sortType,this.owner.region,
                this.owner.year,this.owner.status, false);
    }

    @Override
    public void onError(ResponseThrowable e) {
        this.owner.repository.logger.logInfo(new StringBuilder("onError:")
                .append(e.message).toString());
        ResponseThrowable err = ExceptionHandle.handleException(e);
        if (this.owner.repository.view != null) {
            this.owner.repository.view.onError("Search ", err);
        }
        // Resets the doneFlags entry that SearchSubscribeConsumer set to true, under the same
        // _categoryId_keyword_pageSize_pageNo key, so isDone reports false for the failed page.
        this.owner.repository.doneFlags.put(this.owner.repository.buildCacheKey(this.owner.categoryId,this.owner.keyword,
                this.owner.pageNo,this.owner.pageSize),false);
    }
}
