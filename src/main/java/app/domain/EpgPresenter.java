/*
 * Loads EPG data per channel alias using two memory caches: one holds fetched item lists, and the
 * other marks aliases with a request in flight. loadEpg answers from the list cache when it can.
 * Otherwise it starts one request that runs on the IO thread, maps on the computation thread and
 * is observed on the main thread. EpgLoadingConsumer, EpgMapper and EpgObserver update both caches
 * along the way.
 */
package app.domain;

import com.privavel.bean.EpgItem;
import com.privavel.util.Logger;

import app.api.EpgService;
import app.view2.EpgCallback;
import app.view2.EpgMarker;
import app.cache.MemoryCache;
import app.mvp.BasePresenter;
import app.util.helper.HttpRequestHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EpgPresenter extends BasePresenter<EpgCallback> implements EpgMarker {

    public Logger logger = Logger.getInstance();
    /**
     * Both caches are created with 200 as their constructor argument.
     */
    public MemoryCache<Boolean> runningStatus = new MemoryCache<>(200);
    public MemoryCache<List<EpgItem>> epgCache = new MemoryCache<>(200);
    public EpgService repository = new EpgService();

    public void loadEpg(String urlName, String channelAlias) {
        Boolean isRunning = runningStatus.get(channelAlias);
        List<EpgItem> epg = epgCache.get(channelAlias);
        logger.logInfo(HttpRequestHelper.startBuilder("isRuning:", channelAlias, " ").append(isRunning == null ? null : isRunning).append(" ").append(epg != null ? Integer.valueOf(epg.size()) : null).append(" ").append(epgCache.size()).toString());
        // A cached list is delivered at once and no request is made.
        if (epg != null) {
            HttpRequestHelper.logSize(epg, HttpRequestHelper.newBuilder("epg isFromCached:"), logger);
            this.view.onEpgSuccess(epg, channelAlias);
        } else if (isRunning == null || !isRunning) {
            // The flag is set before subscribing, so a second call made before the request starts
            // sees it and returns.
            runningStatus.put(channelAlias, true);
            repository.getEpg(urlName, channelAlias)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new EpgLoadingConsumer(this, channelAlias))
                    .observeOn(Schedulers.computation())
                    .map(new EpgMapper(this, channelAlias))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(this.view.bindLifecycle())
                    .subscribe(new EpgObserver(this, channelAlias));
        }
    }

    public void clearEpgCache() {
        if (epgCache != null) {
            // Values and keys are cleared directly, so the next loadEpg for any alias fetches
            // again.
            epgCache.values.clear();
            epgCache.keys.clear();
        }
    }

    public void clearRunningStatus() {
        if (runningStatus != null) {
            runningStatus.values.clear();
            runningStatus.keys.clear();
        }
    }
}
