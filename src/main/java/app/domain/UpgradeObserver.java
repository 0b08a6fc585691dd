/*
 * Shows an upgrade offer on HomePresenter's view when the server flags an update and its version
 * exceeds the installed versionCode. Errors and completion are only logged.
 */
package app.domain;

import com.privavel.bean.http.Upgrade;

import app.api.request.AppConfig;
import app.view2.HomeDataListener;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UpgradeObserver implements Observer<Upgrade> {

    public final HomePresenter host;

    public UpgradeObserver(HomePresenter host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (host.view != null) {
            host.view.addDisposable(disposable);
        }
        host.logger.logInfo("onSubscribe");
    }

    @Override
    public void onNext(Upgrade upgrade) {
        host.logger.logInfo("onNext:"+upgrade);
        if (upgrade.isIsupdate()) {
            // The check is strictly greater: 12 against local "10" shows the offer, but 10 against
            // 10 does not. A non-numeric versionCode throws NumberFormatException here.
            if (upgrade.getVersion() > Integer.parseInt(AppConfig.DeviceInfo.versionCode)) {
                if (host.view != null) {
                    host.view.onUpgrade(upgrade);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        host.logger.logInfo("onError");
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        host.logger.logInfo("onComplete");
    }
}
