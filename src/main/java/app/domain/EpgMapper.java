/*
 * Maps an EPG HTTP response to its filtered list of items and caches that list under the channel
 * alias. Later EpgPresenter.loadEpg calls for the same alias are then answered from memory.
 */
package app.domain;

import com.lzy.okgo.model.Response;
import com.privavel.bean.EpgInfo;
import com.privavel.bean.EpgItem;
import com.privavel.util.EpgUtils;

import app.util.helper.HttpRequestHelper;
import io.reactivex.functions.Function;

import java.util.List;

public class EpgMapper implements Function<Response<EpgInfo>, List<EpgItem>> {

    public final EpgPresenter presenter;
    public final String channelAlias;

    public EpgMapper(EpgPresenter epgPresenter, String alias) {
        this.presenter = epgPresenter;
        this.channelAlias = alias;
    }

    @Override
    public List<EpgItem> apply(Response<EpgInfo> response) throws Exception {
        // The body is logged and unwrapped, then filtered by EpgUtils with a null second argument.
        List<EpgItem> epgList = EpgUtils.filterEpgItems((EpgInfo) HttpRequestHelper.logResponseAndGetBody(response, HttpRequestHelper.newBuilder("apply isFromCache:"), " isSuccessful:", presenter.logger), null);
        // The cache is filled before the observer runs on the main thread, so the list is already
        // stored when the view receives it.
        this.presenter.epgCache.put(this.channelAlias, epgList);
        return epgList;
    }
}
