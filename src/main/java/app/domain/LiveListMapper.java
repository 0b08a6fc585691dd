/*
 * Rebuilds the presenter's static category list from a live-list response. A synthetic All
 * category (id 0) and a Favorites category (id 98) come first, followed by every server category
 * that has channels. Each channel gets a running order number, a lower-cased search name and a
 * favorite flag taken from the comma-separated aliases saved in shared preferences. Matched
 * favorites are also collected into the Favorites category, and the shared domain and horEpg
 * values are set along the way.
 */
package app.domain;

import android.text.TextUtils;

import com.hutv.R;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.base.MyApplication;
import com.privavel.bean.http.LiveCategory;
import com.privavel.bean.http.LiveChannel;
import com.privavel.util.Logger;
import com.privavel.util.SharedPreferencesUtils;

import app.util.helper.HttpRequestHelper;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Map the Response<LzyResponse<List<LiveCategory>>> to List<LiveCategory>
 */
public class LiveListMapper implements Function<Response<LzyResponse<List<LiveCategory>>>, List<LiveCategory>> {

    public final LiveChannelPresenter presenter;

    public LiveListMapper(LiveChannelPresenter livePresenter) {
        this.presenter = livePresenter;
    }

    @Override
    public List<LiveCategory> apply(Response<LzyResponse<List<LiveCategory>>> response) throws Exception {
        LzyResponse<List<LiveCategory>> data = response.body();
        List<LiveCategory> list = data.data;
        this.presenter.logger.logInfo(HttpRequestHelper.newBuilder("apply isFromCache:").append(response.isFromCache()).append(" isSuccessful:").append(response.isSuccessful()).toString());
        String cacheInfo = "isFromCache:" + response.isFromCache() + " " + response.body();
        Logger.flush();
        // A null or empty list leaves the previous static categories in place.
        if (list != null && list.size() > 0) {
            // filled apart and then put in place whole, as the screens read the list meanwhile
            List<LiveCategory> categories = new ArrayList<>();
            int nCategory = list.size();
            this.presenter.logger.logInfo("LiveCategories:" + nCategory);
            // The All category gets no list of its own; LiveChannelPresenter builds its channels
            // from the other categories.
            LiveCategory liveCategory = new LiveCategory();
            liveCategory.setClassifyId(0);
            liveCategory.setClassify(MyApplication.instance.getResources().getString(R.string.all));
            liveCategory.setPwd("0");
            categories.add(liveCategory);
            LiveCategory favCategory = new LiveCategory();
            // 98 marks the favorites category
            favCategory.setClassifyId(98);
            favCategory.setClassify(MyApplication.instance.getResources().getString(R.string.favorite));
            favCategory.setPwd("0");
            List<LiveChannel> channels = new ArrayList<>();
            // This list is kept by reference and filled by the channel loop below as favorites are
            // matched.
            favCategory.setList(channels);
            categories.add(favCategory);

            String favs = SharedPreferencesUtils.getLiveFav(MyApplication.instance);
            String[] arrFavs = null;
            List<String> favAlias = new ArrayList<>();
            if (!TextUtils.isEmpty(favs)) {
                // For example, "cctv1, news" gives favAlias [cctv1, news] after trimming, while
                // favoriteAliases is keyed by the untrimmed " news". Empty entries, such as those
                // from a trailing comma, are skipped.
                arrFavs = favs.split(",");
                if (arrFavs != null && arrFavs.length > 0) {
                    for (int iFav = 0; iFav < arrFavs.length; iFav++) {
                        if (!TextUtils.isEmpty(arrFavs[iFav])) {
                            favAlias.add(arrFavs[iFav].trim());
                            LiveChannelPresenter.favoriteAliases.put(arrFavs[iFav], arrFavs[iFav]);
                        }
                    }
                }
            }
            HttpRequestHelper.appendAndLog(HttpRequestHelper.newBuilder("arrFavs.size:"), arrFavs != null ? arrFavs.length : 0, this.presenter.logger);

            int total = 0;
            for (int iCate = 0; iCate < nCategory; iCate++) {
                LiveCategory category = list.get(iCate);
                LiveChannelPresenter.horEpg = category.getHorEpg();
                if (TextUtils.isEmpty(LiveChannelPresenter.domain)) {
                    LiveChannelPresenter.domain = category.getDomain();
                }
                List<LiveChannel> liveChannels = category.getList();
                if (liveChannels != null) {
                    int nChannel = liveChannels.size();
                    this.presenter.logger.logInfo(HttpRequestHelper.newBuilder("", iCate, " ").append(category.getClassifyId()).append("/").append(category.getClassify()).append(" ").append(nChannel).toString());
                    // Categories with null or empty channel lists are dropped and do not advance
                    // the order count.
                    if (nChannel > 0) {
                        categories.add(category);

                        for (int iChannel = 0; iChannel < nChannel; iChannel++) {
                            total++;
                            LiveChannel item = liveChannels.get(iChannel);
                            // The order number counts from 1 across all kept categories. For
                            // example, if the first category has 3 channels, the second channel of
                            // the next category gets "5".
                            item.setOrder("" + total);
                            String searchName = null;
                            String dname = item.getDname();
                            String othername = item.getOthername();
                            if (!TextUtils.isEmpty(dname)) {
                                // As an example of the search name, dname " My News " becomes
                                // "mynews". Othername has its spaces and pipes removed, is
                                // lower-cased and is joined to it through
                                // HttpRequestHelper.concat.
                                searchName = dname.trim().replace(" ", "").toLowerCase();
                            }
                            if (!TextUtils.isEmpty(othername)) {
                                othername = othername.trim().replace(" ", "");
                                Logger.getInstance().logInfo(iChannel + ":" + othername);
                                othername = othername.replace("|", "");
                                Logger.getInstance().logInfo(iChannel + ":" + othername);
                                searchName = HttpRequestHelper.concat(searchName, othername.toLowerCase());
                            }
                            if (!TextUtils.isEmpty(searchName)) {
                                item.setSearchname(searchName);
                            }
                            // Walking favAlias backwards lets remove(iFav) drop a match without
                            // skipping the next entry. Because matched aliases are removed, each
                            // saved alias flags at most one channel: the first one in list order.
                            for (int iFav = favAlias.size() - 1; iFav >= 0; iFav--) {
                                // The alias is trimmed to match the trimmed saved aliases; a null
                                // alias never matches, because equals returns false for null.
                                String alias = item.getAlias();
                                if (!TextUtils.isEmpty(alias)) {
                                    alias = alias.trim();
                                }
                                if (favAlias.get(iFav).equals(alias)) {
                                    this.presenter.logger.logInfo(HttpRequestHelper.newBuilder("found:").append(item.getId()).append(" ").append(item.getAlias()).append(" ").append(item.getDname()).toString());
                                    item.setFav(true);
                                    channels.add(item);
                                    favAlias.remove(iFav);
                                }
                            }
                        }
                    }
                }
            }
            LiveChannelPresenter.categories = categories;
        }
        // The server list is returned, not the rebuilt one; its categories and channels are the
        // same objects, now carrying order numbers, search names and favorite flags.
        return list;
    }
}
