/*
 * View callbacks for home screen loads, each delivering one result: recommendation data, an
 * upgrade descriptor, or a list of ads.
 */
package app.view2;

import com.lanvelor.model.VodRecmdDataResp;
import com.privavel.bean.AdInfo;
import com.privavel.bean.http.Upgrade;

import java.util.List;

import app.base.BaseView;

/**
 * 影视首页推荐数据等多个接口
 */

public interface HomeDataListener extends BaseView {

    void onRecmdData(VodRecmdDataResp requestResp);

    void onUpgrade(Upgrade upgrade);

    void onAdList(List<AdInfo> infoList);
}
