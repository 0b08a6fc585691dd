/*
 * The map step of ChannelPresenter.loadChannelList. It pulls the channel list out of the response
 * and converts its EPG times with RevEpgUtils.convertEpgTimes.
 */
package app.domain;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.bean.http.RevCli;
import com.privavel.util.RevEpgUtils;
import io.reactivex.functions.Function;

import java.util.List;

public class EpgListMapper implements Function {
    public final ChannelPresenter presenter;
    public final String key;

    public EpgListMapper(ChannelPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Response<LzyResponse<List<RevCli>>> rsp = (Response<LzyResponse<List<RevCli>>>) o;
        presenter.logger.logInfo("apply isFromCache:" + rsp.isFromCache() + " isSuccessful:" + rsp.isSuccessful());
        List<RevCli> rev = rsp.body().data;
        RevEpgUtils.convertEpgTimes(rev);
        // The list is cached before delivery, so it is stored even when no view remains to receive
        // it.
        presenter.channelCache.put(key, rev);
        return rev;
    }
}
