/*
 * Only logs that the resources popup was dismissed; no state changes.
 */
package com.privavel.activity;

import android.widget.PopupWindow;

public class VodPlayerResourcesDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Used just to reach the activity's logger.
     */
    public final VodPlayerActivity activity;

    public VodPlayerResourcesDismissListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.logger.logInfo("ResourcesPopupWindow.onDismiss");
    }
}
