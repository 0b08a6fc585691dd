package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerNewActivityClosure39 implements PopupWindow.OnDismissListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewActivityClosure39(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        LivePlayerNewActivity.getLogger(this.activity).log("SettingsPopupWindow.onDismiss");
    }
}
