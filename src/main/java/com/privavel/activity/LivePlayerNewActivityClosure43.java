package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerNewActivityClosure43 implements PopupWindow.OnDismissListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewActivityClosure43(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        LivePlayerNewActivity.getLogger(this.activity).log("TimeZonePopupWindow.onDismiss");
    }
}
