/*
 * Loads category lists, content pages and filtered lists for the video filter screen, and caches
 * pages and flags in memory under string keys. Each fetch runs its request on an io thread and
 * maps the response on a computation thread. The result reaches its subscriber on the Android main
 * thread. The mappers and subscribers get this presenter, so they can fill the caches that the
 * contains and get methods read. Two parallel caches exist: one keyed by tab, page index, page
 * size and page number, and one keyed by type, category, region, order, page size and page number.
 */
package app.domain;

import app.cache.MemoryCache;
import app.mvp.BasePresenter;
import app.api.VodService;
import app.api.request.AppConfig;
import app.view2.CategoryView;
import app.view2.CategoryMarker;
import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.FilterCategory;
import com.lanvelor.model.FilterRdate;
import com.lanvelor.model.FilterRegion;
import com.lanvelor.model.VodFilterDataResp;
import com.privavel.bean.VodIntentInfo;
import com.privavel.util.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VodFilterPresenter extends BasePresenter<CategoryView> implements CategoryMarker {

    public static int TYPE_MOVIE = 1;
    public static int TYPE_SERIES = 2;
    public static int TYPE_VARIETY = 3;
    /**
     * Static, so every presenter instance and every caller share the same intent data.
     */
    public static VodIntentInfo intentInfo = new VodIntentInfo();

    public VodFilterDataResp filterData;
    public List<FilterCategory> categories = new ArrayList<>();
    public List<FilterRegion> regions = new ArrayList<>();
    public List<FilterRdate> rdates = new ArrayList<>();

    public VodService filterApi = new VodService();
    public HashMap<Integer, Integer> pageCounts = new HashMap<>();
    public Logger logger = Logger.getInstance();
    public HashMap<String, Integer> pageCountByKey = new HashMap<>();
    public HashMap<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Pages keyed by buildKey, filled through storeDramas and read by containsDramas and
     * getDramas.
     */
    public MemoryCache<List<DramaInfo>> dramaCache = new MemoryCache<>(300);
    public HashMap<String, Integer> countCache = new HashMap<>();
    public HashMap<String, Boolean> flagCache = new HashMap<>();
    /**
     * Pages keyed as type_cate_region_order_pageSize_pageNo, without a leading underscore; filled
     * through storeDramasSix.
     */
    public MemoryCache<List<DramaInfo>> dramaCache6 = new MemoryCache<>(300);
    public HashMap<String, Boolean> flagCache6 = new HashMap<>();

    public TokenTimeManager tokenCache = new TokenTimeManager();

    /**
     * Builds buildKey(type, cate, region, order), which gives "_type_cate_order_region", for
     * example "_1_5_2_0" for type 1, cate 5, region 0, order 2, and looks it up in flagCache6.
     */
    public final boolean isFlagged(int type, int cate, int region, int order) {
        boolean flag;
        try {
            String key = buildKey(type, cate, region, order);
            // A missing key gives null, and unboxing it throws a NullPointerException that the
            // catch turns into false.
            flag = flagCache6.get(key);
        } catch (Exception ex) {
            flag = false;
        }
        return flag;
    }

    public final boolean containsDramas(int tab, int pageIndex, int pageNo, int pageSize) {
        String key = buildKey(tab, pageIndex, pageNo, pageSize);
        if (dramaCache.containsKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * Looks up flagCache6 with buildKeySix. For type 1, cate 5, region 0, order 2, year 7 and
     * keyword 4, the key is "_1_5_0_2_4_7". A missing entry gives false through the caught
     * unboxing exception.
     */
    public final boolean isFlaggedSix(int type, int cate, int region, final int order, final int year, final int keyword) {
        boolean flag;
        try {
            String key = buildKeySix(type, year, keyword, cate, region, order);
            flag = flagCache6.get(key);
        } catch (Exception ex) {
            flag = false;
        }
        return flag;
    }

    public final List<DramaInfo> getDramas(int tab, int pageIndex, int pageNo, int pageSize) {
        // gathers every cached page of this tab and page size, in page order
        List<DramaInfo> cacheDramas = new ArrayList<>();
        // Page numbers 1 to 299 are checked, so a page stored with a number outside that range
        // never appears here; gaps are skipped and not filled.
        for (int i = 1; i < 300; i++) {
            String key = buildKey(tab, pageIndex, i, pageSize);
            if (!dramaCache.containsKey(key))
                continue;

            List<DramaInfo> dramaData = dramaCache.get(key);
            cacheDramas.addAll(dramaData);
        }
        return cacheDramas;
    }

    public final boolean containsDramasSix(int type, int cate, int region, int order, int pageNo, int pageSize) {
        // For type 1, cate 5, region 0, order 2, pageNo 3 and pageSize 30, the key is
        // "1_5_0_2_30_3", the same format that storeDramasSix writes.
        String key = type + "_" + cate + "_" + region + "_" + order + "_" + pageSize + "_" + pageNo;
        return dramaCache6.containsKey(key);
    }

    public final List<DramaInfo> getDramasSix(int type, int cate, int region, int order, int pageNo, int pageSize) {
        // gathers every cached page of this filter and page size, in page order
        List<DramaInfo> cacheDramas = new ArrayList<>();
        for (int i = 1; i < 300; i++) {
            String key16 = type + "_" + cate + "_" + region + "_" + order + "_" + pageSize + "_" + i;
            if (!dramaCache6.containsKey(key16))
                continue;

            List<DramaInfo> dramaData = dramaCache6.get(key16);
            cacheDramas.addAll(dramaData);
        }
        return cacheDramas;
    }

    /**
     * The request URL is built from the static host and API name fields in AppConfig at call time.
     */
    public final void fetchCategories(String baseUrl, final int tab) {
        String url = AppConfig.apiHost + AppConfig.ServerInfo.apiName + "/api5/vod/bm/vodcatelist?";
        // doOnSubscribe runs as the subscription starts, before the request emits.
        filterApi.getVodCategories(url, baseUrl, tab).subscribeOn(Schedulers.io())
                .doOnSubscribe(new CateListConsumer(this))
                .observeOn(Schedulers.computation())
                .map(new CateListMapper2(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CateListSubscriber(this, tab));
    }

    public final void fetchContents(final String baseUrl, final int tab, final int pageSize, final int pageNo, final int tabSize) {
        String url = AppConfig.apiHost + AppConfig.ServerInfo.apiName + "/api5/vod/bm/vodcontentlist?";
        filterApi.getDramaList(url, baseUrl, tab, pageSize, pageNo, tabSize).subscribeOn(Schedulers.io())
                .doOnSubscribe(new ListLoadingConsumer(this, tab, pageSize, pageNo, tabSize))
                .observeOn(Schedulers.computation())
                .map(new ListPageMapper(this, tab, pageNo, pageSize, tabSize))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContentListSubscriber(this, tab, pageSize, pageNo, tabSize));
    }

    public final void fetchFilter(final String baseUrl, final int tab, final int pageIndex, final int tabSize, final int pageSize, final int cateId, final int regionId) {
        String url = AppConfig.apiHost + AppConfig.ServerInfo.apiName + "/api5/vod/bm/vodfilter?";
        filterApi.getDramaByFilter(url, baseUrl, tab, pageIndex, tabSize, pageSize, cateId, regionId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new ListPendingConsumer(this, tab, pageIndex, tabSize, pageSize, cateId, regionId))
                .observeOn(Schedulers.computation())
                .map(new ListMapper(this, tab, pageIndex, pageSize, cateId, regionId, tabSize))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber(this, tab, pageSize, cateId, regionId, pageIndex, tabSize));
    }

    /**
     * The page size comes before the page number in the key: tab 1, pageIndex 2, pageNo 3,
     * pageSize 20 gives "_1_2_20_3".
     */
    public final String buildKey(int tab, int pageIndex, int pageNo, int pageSize) {
        return "_" + tab + "_" + pageIndex + "_" + pageSize + "_" + pageNo;
    }

    /**
     * The parameter order differs from the key order. The key is type, cate, region, order,
     * keyword, year, so callers must pass year before keyword.
     */
    public final String buildKeySix(int type, int year, int keyword, int cate, int region, int order) {
        return "_" + type + "_" + cate + "_" + region + "_" + order + "_" + keyword + "_" + year;
    }

    /**
     * Uses the same inline key format as containsDramasSix and getDramasSix; any change must be
     * made in all three.
     */
    public final void storeDramasSix(int type, int cate, int region, int order, int pageNo, int pageSize, List<DramaInfo> dramas) {
        String key = type + "_" + cate + "_" + region + "_" + order + "_" + pageSize + "_" + pageNo;
        dramaCache6.put(key, dramas);
    }

    public final void storeDramas(int tab, int pageIndex, int pageNo, int pageSize, List<DramaInfo> detail) {
        String key = buildKey(tab, pageIndex, pageNo, pageSize);
        dramaCache.put(key, detail);
    }

    /**
     * Stores the third argument as the value under "tab_cateId"; a later call with the same tab
     * and cateId overwrites it.
     */
    public final void storePageCount(int tab, int cateId, int regionId) {
        String key = tab + "_" + cateId;
        pageCountByKey.put(key, regionId);
    }

    public final void storeFlag(int tab, int cateId, boolean flag) {
        String key = tab + "_" + cateId;
        loadedFlags.put(key, flag);
    }

    /**
     * Keyed as "order_cate_region_pageNo" with pageSize as the stored value; for example, order 2,
     * cate 5, region 0, pageNo 3 and pageSize 30 store 30 under "2_5_0_3".
     */
    public final void storePageCountFull(int order, int cate, int region, int pageNo, int pageSize) {
        String key = order + "_" + cate + "_" + region + "_" + pageNo;
        countCache.put(key, pageSize);
    }

    public final void storeFlagFull(int order, int cate, int region, int pageNo, boolean flag) {
        String key = order + "_" + cate + "_" + region + "_" + pageNo;
        flagCache.put(key, flag);
    }
}
