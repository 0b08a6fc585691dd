package app.domain;

import com.privavel.util.Logger;
import app.mvp.BasePresenter;
import app.contract.ConfigView;

public class ConfigPresenter extends BasePresenter<ConfigView> {
    public ConfigPresenter() {
        Logger.getInstance();
    }
}
