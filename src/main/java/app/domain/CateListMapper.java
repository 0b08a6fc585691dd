/*
 * Flattens a category response into one list of channel entries for the category chain started by
 * ChannelPresenter.loadCategories. It runs on the computation scheduler, after CateLoadingConsumer
 * and before CateListObserver. Each entry gets a lowercase search key built from its name and
 * alias. Entries are added in category order and then in list order.
 */
package app.domain;

import android.text.TextUtils;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.bean.http.RevCate;
import com.privavel.bean.http.RevCateTvlist;
import com.privavel.util.Logger;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CateListMapper implements Function {
    public final ChannelPresenter presenter;

    public CateListMapper(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Response<LzyResponse<List<RevCate>>> rsp = (Response<LzyResponse<List<RevCate>>>) o;
        presenter.logger.logInfo("apply isFromCache:" + rsp.isFromCache() + " isSuccessful:" + rsp.isSuccessful());
        List<RevCateTvlist> tvs = new ArrayList<>();
        // A null data list or a null category is skipped. The result may then be empty, but it is
        // never null.
        List<RevCate> rev = rsp.body().data;
        if (null != rev) {
            for (int i = 0; i < rev.size(); i++) {
                RevCate cate = rev.get(i);
                if (null != cate) {
                    List<RevCateTvlist> tvlist = cate.getTvlist();
                    presenter.logger.logInfo("" + cate.getName() + " " + ((null != tvlist) ? Integer.valueOf(tvlist.size()) : null));
                    // Categories with a null or empty tvlist add nothing.
                    if (null != tvlist && tvlist.size() > 0) {
                        for (int j = 0; j < tvlist.size(); j++) {
                            RevCateTvlist ch = tvlist.get(j);

                            String name = ch.getName();
                            String aliasName = ch.getAlias();
                            String search = null;
                            if (!TextUtils.isEmpty(name)) {
                                // The name key is trimmed, stripped of every space and lowercased,
                                // so " BBC One " becomes "bbcone".
                                search = name.trim().replace(" ", "").toLowerCase();
                            }
                            if (!TextUtils.isEmpty(aliasName)) {
                                String alias = aliasName.trim().replace(" ", "");
                                Logger.getInstance().logInfo(j + ":" + alias);
                                // Pipes are removed after spaces, so the alias "News | HD" becomes
                                // "News|HD" and then "NewsHD".
                                alias = alias.replace("|", "");
                                Logger.getInstance().logInfo(j + ":" + alias);
                                // The alias is appended to the name key. Name "BBC One" with alias
                                // "News | HD" gives "bbconenewshd", and an empty name gives
                                // "newshd" alone.
                                search = (null != search ? search : "") + alias.toLowerCase();
                            }

                            // An entry whose key ends up empty keeps its existing search name but
                            // is still added. For example, an empty name with alias "|" leaves the
                            // key empty.
                            if (!TextUtils.isEmpty(search)) {
                                ch.setSearchname(search);
                            }
                            tvs.add(ch);
                        }
                    }
                }
            }
        }
        return tvs;
    }
}
