/*
 * Drives the home screen's three network loads: search recommendations, the newest app release and
 * the ad list. Each builds its URL from AppConfig and follows one RxJava shape: the request on io,
 * a consumer run at subscribe time, mapping on computation and delivery on the main thread. Each
 * chain is bound to the view through AutoDispose.
 */
package app.domain;

import app.api.MainService;
import app.api.request.AppConfig;
import app.view2.HomeDataMarker;
import app.view2.HomeDataListener;
import app.mvp.BasePresenter;
import com.privavel.util.Logger;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HomePresenter extends BasePresenter<HomeDataListener> implements HomeDataMarker {
    public Logger logger = Logger.getInstance();
    public MainService dramaRepo = new MainService();
    public TokenTimeManager cache = new TokenTimeManager();

    public HomePresenter() {
    }

    /**
     * A view must be attached, since bindAutoDispose is called on it without the check loadLatest
     * makes.
     */
    public final void loadSearch(String search) {
        String url = AppConfig.baseUrl + AppConfig.ServerInfo.apiName + "/api5/vod/bm/index?";
        ((ObservableSubscribeProxy) dramaRepo.getRecommend(url, search).subscribeOn(Schedulers.io()).doOnSubscribe(new ShowLoadingConsumer(this)).observeOn(Schedulers.computation()).map(new VodRecmdFunction(this)).observeOn(AndroidSchedulers.mainThread()).as(this.view.bindAutoDispose())).subscribe(new HomeRecmdObserver(this));
    }

    public void loadLatest() {
        if (isViewAttached()) {
            // takeLast(1, SECONDS) delivers only items emitted within the last second before the
            // source completes. The items pass the check only while a view is attached.
            String url = AppConfig.baseUrl + AppConfig.ServerInfo.ptjName + "/ptjapi5/v5/appnewest?";
            ((ObservableSubscribeProxy) dramaRepo.getUpgrade(url).takeLast(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).doOnSubscribe(new LoggingConsumer(this)).observeOn(Schedulers.computation()).map(new UpgradeMapper(this)).observeOn(AndroidSchedulers.mainThread()).as(this.view.bindAutoDispose())).subscribe(new UpgradeObserver(this));
        }
    }

    /**
     * isRefresh is not used here; it is passed through to DramaListObserver along with the mapped
     * ad list.
     */
    public final void loadAds(boolean isRefresh) {
        String url = AppConfig.baseUrl + AppConfig.ServerInfo.ptjName + "/ptjapi5/v5/adlist?";
        ((ObservableSubscribeProxy) dramaRepo.getAds(url).subscribeOn(Schedulers.io()).doOnSubscribe(new LogSubscribeConsumer(this)).observeOn(Schedulers.computation()).map(new AdListMapper(this)).observeOn(AndroidSchedulers.mainThread()).as(this.view.bindAutoDispose())).subscribe(new DramaListObserver(this, isRefresh));
    }
}
