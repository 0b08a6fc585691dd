/*
 * When the popup it is attached to is dismissed, logs "SettingsPopupWindow.onDismiss" through the
 * activity's logger and does nothing else.
 */
package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerActivityClosure36 implements PopupWindow.OnDismissListener {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure36(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        LivePlayerActivity.getLogger(this.activity).logInfo("SettingsPopupWindow.onDismiss");
    }
}
