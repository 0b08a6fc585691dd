/*
 * Receives the result of one search request on the main thread and relays it to the repository's
 * view. Its fields record the whole request. On failure it can ask DLService to resolve the speech
 * search host and hand itself to SearchErrorCallback, which repeats the search with these values.
 * On completion it clears the page's doneFlags entry that SearchSubscribeConsumer set.
 */
package app.domain;

import android.text.TextUtils;

import app.api.request.AppConfig;
import com.lanvelor.model.DramaInfo;
import com.privavel.service.DLService;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchSubscriber implements Observer {
    public final SearchRepository repository;
    public final int categoryId;
    public final String keyword;
    public final boolean showError;
    /**
     * Filled from search's isRefresh argument, not its showError argument; a failure leads to host
     * resolution only when both this and showError are true.
     */
    public final boolean speech;
    public final String searchText;
    public final int pageNo;
    public final int pageSize;
    public final int sortType;
    public final int region;
    public final int year;
    public final int status;

    public SearchSubscriber(
            SearchRepository repository,
            int categoryId,
            String keyword,
            boolean showError,
            boolean speech,
            String searchText,
            int pageNo,
            int pageSize,
            int sortType,
            int region,
            int year,
            int status) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.showError = showError;
        this.speech = speech;
        this.searchText = searchText;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.region = region;
        this.year = year;
        this.status = status;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // When a view is attached it receives the Disposable and can cancel the request; the
        // subscription is logged either way.
        if (this.repository.view != null) {
            this.repository.view.addDisposable(d);
        }
        this.repository.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(Object value) {
        // The value is what SearchMapper returned: every cached page for this category, keyword
        // and page size concatenated, not only the page just fetched.
        List<DramaInfo> list = (List<DramaInfo>) value;
        this.repository.logger.logInfo("onNext");
        if (this.repository.view != null) {
            this.repository.view.onDramaListLoaded(list,
                    this.categoryId, this.keyword);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.repository.logger.logInfo("onError");
        e.printStackTrace();
        if (this.repository.view != null) {
            this.repository.view.hideLoading();
        }
        this.repository.doneFlags.put(this.repository.buildCacheKey(this.categoryId,this.keyword,
                this.pageNo,this.pageSize),false);
        // Unless showError is set, a failure ends here, after hiding loading and clearing the
        // page's in-flight marker.
        if (this.showError) {
            String webSearchHost = DLService.dnsCache.get(AppConfig.ServerInfo.msaiName);
            this.repository.logger.logInfo(new StringBuilder("onError:")
                    .append(webSearchHost).append(" ")
                    .append(this.speech)
                    .toString());
            // retry once the speech search host has been resolved
            if (this.speech && TextUtils.isEmpty(webSearchHost)) {
                // An empty cache entry means the host has not been resolved yet. With a non-empty
                // entry, or with speech false, the failure goes no further.
                DLService.resolveDomain(new SearchErrorCallback(this),null,
                        false,false,AppConfig.ServerInfo.msaiName);
            }
        }
    }

    @Override
    public void onComplete() {
        this.repository.logger.logInfo("onComplete");
        if (this.repository.view != null) {
            this.repository.view.hideLoading();
        }
        // Clears the in-flight marker for this page so isDone returns false once the request
        // finishes.
        this.repository.doneFlags.put(this.repository.buildCacheKey(this.categoryId,this.keyword,
                this.pageNo,this.pageSize),false);
    }
}
