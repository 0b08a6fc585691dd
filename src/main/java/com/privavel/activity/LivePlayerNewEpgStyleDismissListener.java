/*
 * Writes one log line through the player activity's logger when the EpgStyle popup window closes;
 * it does nothing else on dismiss.
 */
package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerNewEpgStyleDismissListener implements PopupWindow.OnDismissListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewEpgStyleDismissListener(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        LivePlayerNewActivity.getLogger(this.activity).log("EpgStylePopupWindow.onDismiss");
    }
}
