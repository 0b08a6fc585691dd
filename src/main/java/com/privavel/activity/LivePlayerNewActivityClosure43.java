package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerNewActivityClosure43 implements PopupWindow.OnDismissListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure43(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss() {
        LivePlayerNewActivity.getLogger(this.this$0).log("TimeZonePopupWindow.onDismiss");
    }
}
