/*
 * Behaves exactly like RevPlayerDecodeDismissListener: it only logs the dismissal and changes no
 * state.
 */
package com.privavel.activity;

import android.widget.PopupWindow;

public class RevPlayerDecodeDismissListener2 implements PopupWindow.OnDismissListener {
  public final RevPlayerActivity activity;
  public RevPlayerDecodeDismissListener2(RevPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.logger.logInfo("DecodePopupWindow.onDismiss");
  }
}
