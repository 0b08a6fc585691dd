package com.privavel.activity;

import android.widget.PopupWindow;

public class LivePlayerNewActivityClosure40 implements PopupWindow.OnDismissListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewActivityClosure40(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        LivePlayerNewActivity.getLogger(this.activity).log("EpgStylePopupWindow.onDismiss");
    }
}
