/*
 * Works as an RxJava map step that turns the ad-list response into text ads. It unwraps the body
 * through HttpRequestHelper, then copies the show time and text of each qualifying AdBean into a
 * new AdInfo.
 */
package app.domain;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.bean.AdInfo;
import com.privavel.bean.http.AdBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import app.util.helper.HttpRequestHelper;

public class AdListMapper implements Function<Response<LzyResponse<List<AdBean>>>, List<AdInfo>> {

    /**
     * Only the logger is used.
     */
    public final HomePresenter host;

    public AdListMapper(HomePresenter host) {
        this.host = host;
    }

    @Override
    public List<AdInfo> apply(Response<LzyResponse<List<AdBean>>> response) throws Exception {
       LzyResponse<List<AdBean>> data=  HttpRequestHelper.logResponseAndGetBody(response, HttpRequestHelper.newBuilder("apply isFromCache:"), " isSuccessful:", host.logger);
        List<AdBean> ads = data.data;
        List<AdInfo> list = new ArrayList<>();
        // A null or empty ad list yields an empty list rather than null.
        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                AdBean data1 = ads.get(i);
                // Both conditions must hold, so an entry that is APP_VOD but not AD_TXT, or the
                // reverse, is dropped.
                if (AdBean.APP_VOD == data1.getApptype() && AdBean.AD_TXT == data1.getType()) {
                    AdInfo info = new AdInfo();
                    info.setDuration(data1.getShowtime());
                    info.setText(data1.getText());
                    list.add(info);
                }
            }
        }
        return list;
    }
}
