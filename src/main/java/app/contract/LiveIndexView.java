/*
 * View of the live index screen for LiveChannelPresenter: told when the live channel list has
 * been loaded.
 */
package app.contract;

import app.base.BaseView;

public interface LiveIndexView extends BaseView {
    void onLiveListSuccess();
}
