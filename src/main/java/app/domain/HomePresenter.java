package app.domain;

import app.api.MainService;
import app.api.request.AppConfig;
import app.contract.IHomePresenter;
import app.contract.IHomeView;
import app.mvp.BasePresenter;
import com.privavel.util.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class HomePresenter extends BasePresenter<IHomeView> implements IHomePresenter {
    public Logger logger = Logger.getInstance();
    public MainService dramaRepo = new MainService();
    public TokenTimeManager cache = new TokenTimeManager();

    public HomePresenter() {
    }

    public final void loadSearch(String search) {
        String url = AppConfig.baseUrl + AppConfig.endpoints.apiHost + "/api5/vod/bm/index?";
        ((c.p.a.e_2) dramaRepo.getRecommend(url, search).subscribeOn(d.a.i.b_2.b()).doOnSubscribe(new ShowLoadingConsumer(this)).observeOn(d.a.i.b_2.a()).map(new VodRecmdFunction(this)).observeOn(AndroidSchedulers.mainThread()).as(((IHomeView) this.view).bindAutoDispose())).a(new HomeRecmdObserver(this));
    }

    public void loadLatest() {
        if (isViewAttached()) {
            String url = AppConfig.baseUrl + AppConfig.endpoints.ptjHost + "/ptjapi5/v5/appnewest?";
            ((c.p.a.e_2) dramaRepo.getUpgrade(url).takeLast(1L, TimeUnit.SECONDS).subscribeOn(d.a.i.b_2.b()).doOnSubscribe(new LoggingConsumer(this)).observeOn(d.a.i.b_2.a()).map(new UpgradeMapper(this)).observeOn(AndroidSchedulers.mainThread()).as(((IHomeView) this.view).bindAutoDispose())).a(new UpgradeObserver(this));
        }
    }

    public final void loadAds(boolean isRefresh) {
        String url = AppConfig.baseUrl + AppConfig.endpoints.ptjHost + "/ptjapi5/v5/adlist?";
        ((c.p.a.e_2) dramaRepo.getAds(url).subscribeOn(d.a.i.b_2.b()).doOnSubscribe(new LogSubscribeConsumer(this)).observeOn(d.a.i.b_2.a()).map(new AdListMapper(this)).observeOn(AndroidSchedulers.mainThread()).as(((IHomeView) this.view).bindAutoDispose())).a(new DramaListObserver(this, isRefresh));
    }
}
