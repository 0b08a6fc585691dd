/*
 * When the popup it is attached to is dismissed, logs "EpgStylePopupWindow.onDismiss" through the
 * activity's logger and does nothing else.
 */
package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerActivityClosure37 implements PopupWindow.OnDismissListener {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure37(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        LivePlayerActivity.getLogger(this.activity).logInfo("EpgStylePopupWindow.onDismiss");
    }
}
