/*
 * Writes one log line through the player activity's logger when the settings popup window closes;
 * it does nothing else on dismiss.
 */
package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerNewSettingsDismissListener implements PopupWindow.OnDismissListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewSettingsDismissListener(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        LivePlayerNewActivity.getLogger(this.activity).log("SettingsPopupWindow.onDismiss");
    }
}
