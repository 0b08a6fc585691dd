/*
 * Only logs the speed popup's dismissal through the search activity's logger. No other state
 * changes.
 */
package com.privavel.activity;

import android.widget.PopupWindow;

public class SearchSpeedDismissListener implements PopupWindow.OnDismissListener {
    public final SearchActivity searchActivity;

    public SearchSpeedDismissListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onDismiss() {
        searchActivity.logger.log("SpeedPopupWindow.onDismiss");
    }
}
