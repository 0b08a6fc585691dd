package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerNewActivityClosure39 implements PopupWindow.OnDismissListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure39(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss() {
        LivePlayerNewActivity.getLogger(this.this$0).log("SettingsPopupWindow.onDismiss");
    }
}
