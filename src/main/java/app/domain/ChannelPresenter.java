/*
 * Presenter for the channel screen: it builds a seven-day date strip, loads channel lists per key
 * and loads categories. A channel list is served from memory when cached. Otherwise a token is
 * fetched through TokenTimeManager, whose callback runs loadChannelList. That RxJava chain shows
 * loading, converts and caches the list in EpgListMapper and delivers it on the main thread. The
 * consumer and observer classes share loadingFlags, which blocks a second request for a key still
 * in flight. channels and dates are static, so every instance shares them.
 */
package app.domain;

import app.api.ChannelService;
import app.api.request.AppConfig;
import app.cache.MemoryCache;
import app.view2.RevMarker;
import app.view2.RevListener;
import app.mvp.BasePresenter;
import com.privavel.bean.http.RevCli;
import com.privavel.bean.http.RevDate;
import com.privavel.util.Logger;
import com.privavel.util.RevEpgUtils;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class ChannelPresenter extends BasePresenter<RevListener> implements RevMarker {
    public static List<RevCli> channels = new ArrayList<>();
    public static List<RevDate> dates = new ArrayList<>();
    public String today;
    public Logger logger = Logger.getInstance();
    /**
     * Channel lists by key. EpgListMapper fills it after each successful load, and loadChannels
     * reads it before asking the network.
     */
    public MemoryCache<List<RevCli>> channelCache = new MemoryCache<>(100);
    /**
     * Per-key in-flight marker. It is true from the request start until ChannelListObserver sees
     * completion or error, and absent for a key never requested.
     */
    public HashMap<String, Boolean> loadingFlags = new HashMap<>();
    public ChannelService repo = new ChannelService();
    public TokenTimeManager loader = new TokenTimeManager();

    public static List<RevCli> getChannels() {
        return channels;
    }

    @Override
    public void refreshDates() {
        if (isViewAttached()) {
            boolean changeDate = false;
            TimeZone.setDefault(TimeZone.getDefault());
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            String newDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
            // today is null on the first call, so the dates are always built once. Later calls
            // rebuild them only after the formatted day changes, such as after midnight.
            if (null == today) {
                changeDate = true;
                today = newDate;
            } else if (!newDate.equals(today)) {
                changeDate = true;
                today = newDate;
            }

            logger.logInfo("changeDate:" + changeDate);
            if (changeDate) {
                dates.clear();
                // Seven entries, one for each offset 0 to 6 passed to RevEpgUtils.getDateDaysAgo,
                // in that order. Each entry carries a yyyy-MM-dd key, a "dd MMM" label and a short
                // weekday name.
                for (int i = 0; i < 7; i++) {
                    Date start_date = RevEpgUtils.getDateDaysAgo(i);
                    RevDate revDate = new RevDate();
                    revDate.setDatetime(new SimpleDateFormat("yyyy-MM-dd").format(start_date));
                    revDate.setDate(new SimpleDateFormat("dd MMM").format(start_date));
                    revDate.setW(new SimpleDateFormat("EEE").format(start_date));
                    dates.add(revDate);

                }
                if (null != view) {
                    view.onDateLoaded(dates);
                }
            }
        }
    }

    public void loadChannels(String key) {
        if (isViewAttached()) {
            // A cached list is delivered at once, without touching the loading flag.
            List<RevCli> rsp = channelCache.get(key);
            if (null != rsp) {
                logger.logInfo("isFromCached:" + rsp.size());
                if (null != view) {
                    view.onCliLoaded(key, rsp);
                }
            } else {
                Boolean b = loadingFlags.get(key);
                // A request starts only when no request is marked in flight for this key, so a
                // repeated call while loading does nothing.
                if (null == b || !b) {
                    // The flag is set before the token fetch, so a second call made while waiting
                    // for the token is already blocked. ChannelLoadingConsumer sets it again once
                    // the chain subscribes.
                    loadingFlags.put(key, true);
                    loader.fetchUtcDefault(new ChannelListCallback(this, key), view, true, true);
                }
            }
        }
    }

    /**
     * Called with a token by ReloadCallback. The request runs on io, CateListMapper runs on
     * computation and results arrive on the main thread, bound to the view through AutoDispose.
     * view is used without a check, so a view must be attached.
     */
    public final void loadCategories(String tk) {
        String url = AppConfig.baseUrl + AppConfig.ServerInfo.apiName + "/api5/rev/v5/revcatelist";
        ((ObservableSubscribeProxy) repo.getRevCates(url, tk).subscribeOn(Schedulers.io()).doOnSubscribe(new CateLoadingConsumer(this)).observeOn(Schedulers.computation()).map(new CateListMapper(this)).observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())).subscribe(new CateListObserver(this));
    }

    /**
     * Same chain shape as loadCategories, for one key. EpgListMapper stores the result in
     * channelCache, so the next loadChannels call for that key is answered from memory.
     */
    public final void loadChannelList(String tk, String key) {
        String url = AppConfig.baseUrl + AppConfig.ServerInfo.apiName + "/api5/rev/v5/revclilist";
        ((ObservableSubscribeProxy) repo.getRevClis(url, tk, key).subscribeOn(Schedulers.io()).doOnSubscribe(new ChannelLoadingConsumer(this, key)).observeOn(Schedulers.computation()).map(new EpgListMapper(this, key)).observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())).subscribe(new ChannelListObserver(this, key));
    }


}
