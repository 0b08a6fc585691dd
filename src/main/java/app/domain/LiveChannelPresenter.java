/*
 * Fetches the live category list and keeps the result in static state shared across the app, then
 * serves channel lists, favorites and parsed stream URLs from it. loadLiveList runs the request on
 * the IO thread, lets LiveListMapper rebuild the static categories on the computation thread and
 * delivers them to LiveObserver on the main thread. The static helpers read whatever categories
 * were stored last, starting from an empty list. The favorite flags set by LiveListMapper and
 * setFavoriteByAlias are what getChannels(1) filters on.
 */
package app.domain;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.privavel.bean.ChannelUrlItem;
import com.privavel.bean.http.LiveCategory;
import com.privavel.bean.http.LiveChannel;
import com.privavel.util.Logger;

import app.api.LiveCategoryService;
import app.api.request.AppConfig;
import app.contract.LiveChannelContract;
import app.contract.LiveIndexView;
import app.mvp.BasePresenter;
import app.util.helper.HttpRequestHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter of live stream channels
 */
public class LiveChannelPresenter extends BasePresenter<LiveIndexView> implements LiveChannelContract {

    public Logger logger = Logger.getInstance();
    public LiveCategoryService repository = new LiveCategoryService();
    public TokenTimeManager channelHelper = new TokenTimeManager();

    @Override
    public final void loadLiveList(String ver) {
        // The URL is baseUrl, then the server's api name, then the livelist path; ver is passed to
        // the service as a separate argument.
        repository.getLiveCategories(HttpRequestHelper.appendToString(new StringBuilder().append(AppConfig.baseUrl), AppConfig.ServerInfo.apiName, "/api5/live/v5/livelist?"), ver)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new LoadingStartConsumer(this))
                .observeOn(Schedulers.computation())
                .map(new LiveListMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new LiveObserver(this));
    }

    /**
     * @param index position in the category list; 0 lists all channels, 1 the favorite channels
     * @return channel list at that position
     */
    public static List<LiveChannel> getChannels(int index) {
        // Positions 0 and 1 hold the synthetic All and Favorites categories that LiveListMapper
        // puts first, so their channels are computed from all channels rather than read from their
        // own lists.
        if (index == 0) {
            return getAllChannels();
        } else if (1 == index) {
            List<LiveChannel> favoriteChnanels = new ArrayList<>();
            List<LiveChannel> channels = getAllChannels();
            for (int i = 0; i < channels.size(); i++) {
                LiveChannel channel = channels.get(i);
                // Favorites are chosen by each channel's flag, not by the Favorites category list,
                // so flags changed through setFavoriteByAlias show up here.
                if (channel.isFav()) {
                    favoriteChnanels.add(channel);
                }
            }
            return favoriteChnanels;
        } else {
            // Any other index reads that category's list directly; an index past the end throws
            // IndexOutOfBoundsException.
            return categories.get(index).getList();
        }
    }

    public static List<LiveChannel> getAllChannels() {
        List<LiveChannel> channels = new ArrayList<>();
        List<LiveCategory> cate = categories;
        for (int i = 0; i < cate.size(); i++) {
            LiveCategory liveChannel = cate.get(i);
            // Classify ids 0 and 98 belong to the synthetic All and Favorites categories. Skipping
            // them keeps favorite channels from being counted twice.
            if (98 != liveChannel.getClassifyId() && liveChannel.getClassifyId() != 0) {
                channels.addAll(liveChannel.getList());
            }
        }
        return channels;
    }

    /**
     * Parsed URL lists keyed by channel alias. Once an alias is cached, its first parsed list is
     * returned even if a later urls string differs.
     */
    public static HashMap<String, List<ChannelUrlItem>> channelUrlCache = new HashMap<>();

    public static List<ChannelUrlItem> parseChannelUrls(String alias, String urls) {
        // An empty alias or URL string returns null, and nothing is cached.
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(urls)) {
            return null;
        }
        List<ChannelUrlItem> cache = channelUrlCache.get(alias);
        if (cache != null) {
            return cache;
        }
        List<ChannelUrlItem> channelUrls = null;
        if (!TextUtils.isEmpty(urls)) {
            try {
                Logger.getInstance().logInfo(alias + " " + urls);
                // The URL string is parsed as a JSON array of ChannelUrlItem. Invalid JSON yields
                // an empty list, which is then cached like a real result.
                channelUrls = new Gson().fromJson(urls, new ChannelUrlListToken().getType());
            } catch (Exception e) {
                channelUrls = new ArrayList<>();
            }
        } else {
            channelUrls = new ArrayList<>();
        }
        HttpRequestHelper.logSize(channelUrls, HttpRequestHelper.startBuilder("", alias, " "), Logger.getInstance());
        channelUrlCache.put(alias, channelUrls);
        return channelUrls;
    }

    public static void setFavoriteByAlias(int categoryId, String alias, boolean fav) {
        List<LiveCategory> cats = categories;
        int nCats = cats.size();
        int index = -1;
        for (int i = 0; i < nCats; i++) {
            // The loop does not stop at a match, so the last category with the id wins.
            if (categoryId == cats.get(i).getClassifyId()) {
                index = i;
            }
        }
        // An index of -1 means no category had the id; position 0 is skipped as well.
        if (index <= 0 || index >= nCats) {
            return;
        }
        LiveCategory cat = cats.get(index);
        List<LiveChannel> channels = cat.getList();
        int nChannels = channels.size();
        if (nChannels > 0) {
            for (int i = 0; i < nChannels; i++) {
                LiveChannel channel = channels.get(i);
                if (channel != null && !TextUtils.isEmpty(channel.getAlias()) && channel.getAlias().equals(alias)) {
                    // Only the first channel whose alias matches gets the new flag.
                    channel.setFav(fav);
                    return;
                }
            }
        }
    }


    static {
        // Defaults before any list is loaded: no categories, an empty domain and no favorites.
        horEpg = 0;
        domain = "";
        favoriteAliases = new HashMap<>();
        categories = new ArrayList<>();
    }

    /**
     * Every category overwrites this value during mapping, so it holds the value of the last
     * category.
     */
    public static int horEpg;
    public static String domain;//live stream domain, taken from the first category that has one
    /**
     * Filled by LiveListMapper from the saved favorites, with each untrimmed alias used as both
     * key and value.
     */
    public static HashMap<String, String> favoriteAliases;
    public static List<LiveCategory> categories;
    public static int playerType;//1 opens LivePlayerNewActivity
    public static String sInitStatus;

}
