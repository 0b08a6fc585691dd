/*
 * Runs when the search pipeline is subscribed: it shows the view's loading state and marks the
 * requested page as in flight.
 */
package app.domain;

import io.reactivex.functions.Consumer;

public class SearchSubscribeConsumer implements Consumer {
    public final SearchRepository repository;
    public final int categoryId;
    public final String keyword;
    public final int pageNo;
    public final int pageSize;

    public SearchSubscribeConsumer(
            SearchRepository repository,
            int categoryId,
            String keyword,
            int pageNo,
            int pageSize) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public void accept(Object o) throws Exception {
        this.repository.logger.logInfo("accept");
        if (this.repository.view != null) {
            this.repository.view.showLoading();
        }
        // Sets the page key to true in doneFlags, which isDone reads; SearchSubscriber.onComplete
        // and SearchErrorCallback.onError set it back to false.
        this.repository.doneFlags.put(this.repository.buildCacheKey(this.categoryId,this.keyword,
                this.pageNo,this.pageSize),true);
    }
}
