package com.privavel.activity;

import android.widget.PopupWindow;

public class VodPlayerActivityClosure27 implements PopupWindow.OnDismissListener {
    public final VodPlayerActivity activity;

    public VodPlayerActivityClosure27(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.logger.logInfo("ResourcesPopupWindow.onDismiss");
    }
}
