/*
 * Maps a list response for one filter (tab, kind, category, sort) and page into the presenter's
 * stored dramas. It takes data from the LzyResponse body, marks the filter as full when the page
 * is shorter than pageSize, records the page number when the page is not empty, and stores the
 * list under the six-value key.
 */
package app.domain;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.util.CommonConstant;
import com.privavel.util.Logger;
import app.util.helper.HttpRequestHelper;
import io.reactivex.functions.Function;

import java.util.List;

public class ListMapper implements Function {
    public final VodFilterPresenter presenter;
    public final int tab;
    public final int page;
    public final int kind;
    public final int category;
    public final int sort;
    public final int limit;

    public ListMapper(VodFilterPresenter vodFilterPresenter, int tab, int page, int kind, int category, int sort, int limit) {
        this.presenter = vodFilterPresenter;
        this.tab = tab;
        this.page = page;
        this.kind = kind;
        this.category = category;
        this.sort = sort;
        this.limit = limit;
    }

    @Override
    public Object apply(Object o1) throws Exception {
        Response response = (Response) o1;
        Logger logger = this.presenter.logger;
        List list2 = (List) ((LzyResponse) HttpRequestHelper.logResponseAndGetBody(response, HttpRequestHelper.newBuilder("apply isFromCache:"),
                " isSuccessful:", logger)).data;
        if (list2 != null) {
            int size = list2.size();
            // A short page means there is nothing more to load for this filter
            if (size < CommonConstant.pageSize) {
                this.presenter.storeFlagFull(this.tab, this.kind, this.category, this.sort, true);
            }
            if (size != 0) {
                this.presenter.storePageCountFull(this.tab, this.kind, this.category, this.sort, this.page);
            }
            this.presenter.storeDramasSix(this.tab, this.kind, this.category, this.sort, this.page, this.limit, list2);
        }
        // Returns what the presenter holds for this key, so a null data field still emits any page
        // stored earlier.
        return this.presenter.getDramasSix(this.tab, this.kind, this.category, this.sort, this.page, this.limit);
    }
}
