/*
 * Only logs, through the activity's logger, that the time zone popup was dismissed. No other state
 * changes.
 */
package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerNewTimeZoneDismissListener implements PopupWindow.OnDismissListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewTimeZoneDismissListener(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        LivePlayerNewActivity.getLogger(this.activity).log("TimeZonePopupWindow.onDismiss");
    }
}
