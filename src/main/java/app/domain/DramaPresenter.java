/*
 * Loads drama details for the video screen. loadDrama first checks a static cache that all
 * instances share and DramaDetailMapper fills. On a miss it asks TokenTimeManager for a token with
 * a DramaFetchCallback holding the index and drama. fetchDetail takes a token and runs the details
 * chain from io through mapping to DramaVideoObserver on the main thread.
 */
package app.domain;

import app.api.VodDetailService;
import app.api.request.AppConfig;
import app.cache.MemoryCache;
import app.view2.DramaVideoMarker;
import app.view2.DramaVideoListener;
import app.mvp.BasePresenter;
import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.DramaVideoResp;
import com.privavel.util.Logger;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DramaPresenter extends BasePresenter<DramaVideoListener> implements DramaVideoMarker {
    public static MemoryCache<DramaVideoResp> cache = new MemoryCache<>(30);
    public Logger logger = Logger.getInstance();
    public VodDetailService repo = new VodDetailService();

    public TokenTimeManager loader = new TokenTimeManager();

    public void loadDrama(int index, DramaInfo drama) {
        if (isViewAttached()) {
            // The key is the drama id as text, so id 42 looks up "42".
            DramaVideoResp rsp = cache.get("" + drama.getDid());
            if (null != rsp) {
                logger.logInfo("isFromCached:" + cache.size() + " " + rsp);
                if (null != this.view) {
                    this.view.onVideoLoaded(rsp, rsp.getDid());
                }
            } else {
                DramaFetchCallback callback = new DramaFetchCallback(this, index, drama);
                loader.fetchUtcDefault(callback, view, true, true);
            }
        }
    }

    /**
     * bindAutoDispose is called on the view directly, so a view must be attached. The chain is
     * tied to that view's lifecycle.
     */
    public final void fetchDetail(String tk, int index, DramaInfo drama) {
        String url = AppConfig.baseUrl + AppConfig.ServerInfo.apiName + "/api5/vod/bm/details?";
        ((ObservableSubscribeProxy) repo.getVodDetails(url, tk, drama.getDid()).subscribeOn(Schedulers.io()).doOnSubscribe(new DramaLoadingConsumer(this)).observeOn(Schedulers.computation()).map(new DramaDetailMapper(this, drama)).observeOn(AndroidSchedulers.mainThread()).as(this.view.bindAutoDispose())).subscribe(new DramaVideoObserver(this));
    }


}
