package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerNewActivityClosure40 implements PopupWindow.OnDismissListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure40(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss() {
        LivePlayerNewActivity.getLogger(this.this$0).log("EpgStylePopupWindow.onDismiss");
    }
}
