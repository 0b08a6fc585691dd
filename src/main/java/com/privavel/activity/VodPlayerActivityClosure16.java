package com.privavel.activity;

import android.widget.PopupWindow;

public class VodPlayerActivityClosure16 implements PopupWindow.OnDismissListener {
    public final VodPlayerActivity activity;

    public VodPlayerActivityClosure16(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.logger.logInfo("DecodePopupWindow.onDismiss");
    }
}
