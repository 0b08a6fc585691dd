/*
 * Logs a debug message through the activity's logger whenever the popup it is attached to is
 * dismissed.
 */
package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerActivityClosure40 implements PopupWindow.OnDismissListener {
    public LivePlayerActivity activity;

    @Override
    public void onDismiss() {
        LivePlayerActivity.getLogger(activity).debug("TimeZonePopupWindow.onDismiss");
    }
}
