/*
 * Dismiss listener for VodPlayerActivity's decoder popup; closing the popup only writes a log line
 * and changes no player state.
 */
package com.privavel.activity;

import android.widget.PopupWindow;

public class VodPlayerDecodeDismissListener implements PopupWindow.OnDismissListener {
    public final VodPlayerActivity activity;

    public VodPlayerDecodeDismissListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.logger.logInfo("DecodePopupWindow.onDismiss");
    }
}
