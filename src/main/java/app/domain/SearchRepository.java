/*
 * Starts search requests and keeps their results and load state in memory for the search view.
 * search builds an RxJava pipeline that fetches on an IO thread and tags and caches the page in
 * SearchMapper on a computation thread. It then delivers the accumulated list to SearchSubscriber
 * on the main thread. The page caches are keyed by category, keyword, page size and page number,
 * and the helpers below build those keys and read or write the maps.
 */
package app.domain;

import com.lanvelor.model.DramaInfo;
import com.privavel.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.cache.MemoryCache;
import app.mvp.BasePresenter;
import app.api.SearchService;
import app.api.request.AppConfig;
import app.view2.DramaListListener;
import app.view2.DramaListMarker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/***
 * Search presenter that keeps result pages and their load state in memory.
 */
public class SearchRepository extends BasePresenter<DramaListListener> implements DramaListMarker {
    public Logger logger = Logger.getInstance();
    /**
     * Maps a category-plus-keyword key to the last page number that returned items; SearchMapper
     * writes it.
     */
    public HashMap<String, Integer> countCache = new HashMap<>();
    /**
     * Maps a category-plus-keyword key to true once a page shorter than CommonConstant.pageSize
     * has arrived.
     */
    public HashMap<String, Boolean> flagCache = new HashMap<>();
    public MemoryCache<List<DramaInfo>> dramaCache = new MemoryCache<>(300);
    /**
     * A page key is true while a request for that page is in flight, and false after it completes
     * or its host-resolution retry fails.
     */
    public HashMap<String, Boolean> doneFlags = new HashMap<>();

    public SearchService searchApi = new SearchService();
    public TokenTimeManager searchHelper = new TokenTimeManager();

    public final void search(
            String searchText,
            int categoryId,
            String keyword,
            int pageNo,
            int pageSize,
            boolean showError,
            int sortType,
            int region,
            int year,
            int status,
            boolean isRefresh) {
        // showError selects the endpoint: true uses the msai host with the vodspeechsearch
        // path, false uses the api host with vodsearch.
        String url = showError
                ? new StringBuilder().append(AppConfig.baseUrl).append(AppConfig.ServerInfo.msaiName)
                        .append("/api5/vod/bm/vodspeechsearch?").toString()
                : new StringBuilder().append(AppConfig.baseUrl).append(AppConfig.ServerInfo.apiName)
                        .append("/api5/vod/bm/vodsearch?").toString();

        // Operator order sets the threads: subscribeOn puts the request on the IO scheduler, the
        // first observeOn runs SearchMapper on computation, and the second delivers results on the
        // main thread. isRefresh lands in the subscriber's speech field, which together with
        // showError decides whether a failure retries after host resolution.
        searchApi.searchDrama(url, searchText, categoryId, keyword,
                pageNo, pageSize, sortType, region, year, status)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new SearchSubscribeConsumer(this,categoryId,
                        keyword, pageNo, pageSize))
                .observeOn(Schedulers.computation())
                .map(new SearchMapper(this,categoryId,pageNo,keyword, pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchSubscriber(this, categoryId, keyword,
                        showError, isRefresh, searchText, pageNo, pageSize,
                        sortType, region, year, status));
    }

    public final List<DramaInfo> getCachedList(int categoryId, String keyword, int pageNo, int pageSize) {
        String key;
        List<DramaInfo> list;
        // Pages 1 to 299 are scanned regardless of pageNo and appended in page order, skipping any
        // page missing from dramaCache. Example: with pages 1 and 3 cached for category 2, keyword
        // a and size 20, the result is page 1's items followed by page 3's.
        int end = 300;
        List<DramaInfo> mList = new ArrayList<>();
        for (int k = 1; k < end; k++) {
            key = new StringBuilder("_").append(categoryId).append("_").append(keyword).append("_")
                    .append(pageSize)
                    .append("_").append(k).toString();
            if (dramaCache.containsKey(key)) {
                list = dramaCache.get(key);
                mList.addAll(list);
            }
        }
        return mList;
    }

    public final boolean isDone(int categoryId, String keyword, int pageNo, int pageSize) {
        boolean flag = false;
        try {
            // A page that was never marked has no entry, so get returns null and unboxing throws;
            // the catch turns that into false.
            flag = doneFlags.get(this.buildCacheKey(categoryId,keyword,pageNo,pageSize)).booleanValue();
        } catch (Exception e) {}
        return flag;
    }

    public final boolean isCached(int categoryId, String keyword, int pageNo, int pageSize) {
        // Same key format as buildCacheKey; for example, category 3, keyword abc, size 20 and page
        // 2 give _3_abc_20_2.
        String key = new StringBuilder("_").append(categoryId).append("_").append(keyword).append("_")
                .append(pageSize)
                .append("_").append(pageNo).toString();
        return dramaCache.containsKey(key);
    }

    public final void cacheList(int categoryId, String keyword, int pageNo, int pageSize, List<DramaInfo> list) {
        String key = new StringBuilder("_").append(categoryId).append("_").append(keyword).append("_")
                .append(pageSize)
                .append("_").append(pageNo).toString();
        dramaCache.put(key, list);
    }

    public final void putCount(int categoryId, String keyword, int pageNo) {
        // These keys are categoryId_keyword, with no leading underscore or paging parts, so all
        // pages of one search share one entry.
        String key = new StringBuilder().append(categoryId).append("_").append(keyword).toString();
        countCache.put(key, pageNo);
    }

    public final void putFlag(int categoryId, String keyword, boolean flag) {
        String key = new StringBuilder().append(categoryId).append("_").append(keyword).toString();
        flagCache.put(key, flag);
    }

    public final String buildCacheKey(int categoryId, String keyword, int pageNo, int pageSize) {
        String key = new StringBuilder("_").append(categoryId).append("_").append(keyword).append("_")
                .append(pageSize)
                .append("_").append(pageNo).toString();
        return key;
    }
}
