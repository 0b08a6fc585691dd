package com.privavel.activity;

import android.widget.PopupWindow;

public class SearchActivityClosure8 implements PopupWindow.OnDismissListener {
    public final SearchActivity searchActivity;

    public SearchActivityClosure8(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onDismiss() {
        searchActivity.logger.log("SpeedPopupWindow.onDismiss");
    }
}
