/*
 * Presenter for a VodView; its constructor only fetches the shared Logger instance.
 */
package app.domain;

import com.privavel.util.Logger;
import app.mvp.BasePresenter;
import app.view2.VodView;

public class ConfigPresenter extends BasePresenter<VodView> {
    public ConfigPresenter() {
        Logger.getInstance();
    }
}
