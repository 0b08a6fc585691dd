/*
 * Popup dismiss callback whose only effect is a log line; it changes no playback or activity
 * state.
 */
package com.privavel.activity;

import android.widget.PopupWindow;

public class RevPlayerDecodeDismissListener implements PopupWindow.OnDismissListener {
  public final RevPlayerActivity activity;
  public RevPlayerDecodeDismissListener(RevPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.logger.logInfo("DecodePopupWindow.onDismiss");
  }
}
