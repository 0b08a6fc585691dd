/*
 * Receives the ad list for HomePresenter and hands each non-empty result to its view. It registers
 * its subscription with the view so the view can dispose it. On failure, if showError is set and
 * the DNS cache has no address for the server domain, it resolves that domain. TokenCallback then
 * reloads the ads with loadAds(false).
 */
package app.domain;

import android.text.TextUtils;

import com.privavel.bean.AdInfo;
import com.privavel.service.DLService;

import java.util.List;

import app.api.request.AppConfig;
import app.view2.HomeDataListener;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DramaListObserver implements Observer<List<AdInfo>> {

    public final HomePresenter host;
    /**
     * When false, a failure is only logged and no domain resolution is tried.
     */
    public final boolean showError;

    public DramaListObserver(HomePresenter host, boolean showError) {
        this.host = host;
        this.showError = showError;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // With no view attached, the subscription is not tracked anywhere.
        if (host.view != null) {
            host.view.addDisposable(disposable);
        }
        host.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(List<AdInfo> dramaInfo) {
        host.logger.logInfo("onNext");
        // For null or empty lists the view is not called.
        if (dramaInfo != null && dramaInfo.size() > 0) {
            if (host.view != null) {
                host.view.onAdList(dramaInfo);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String ip = DLService.dnsCache.get(AppConfig.ServerInfo.ptjName);
        host.logger.logInfo("onError:" + ip + " " + showError);
        // Without a resolved address for the server domain, resolve it and retry
        if (showError && TextUtils.isEmpty(ip)) {
            DLService.resolveDomain(new TokenCallback(this), null, false, false, AppConfig.ServerInfo.ptjName);
        }
    }

    @Override
    public void onComplete() {
        host.logger.logInfo("onComplete");
    }
}
