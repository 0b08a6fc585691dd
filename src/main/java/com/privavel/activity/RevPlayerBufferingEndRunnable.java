/*
 * Clears the buffering view's text on the UI thread, undoing RevPlayerBufferingStartRunnable.
 * Nothing happens when the view is null.
 */
package com.privavel.activity;

import android.widget.TextView;

public class RevPlayerBufferingEndRunnable implements Runnable {
  public final RevPlayerInfoListener listener;
  public RevPlayerBufferingEndRunnable(RevPlayerInfoListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    TextView t = listener.activity.mTvStreamBuffering;
    if (null != t) {
      t.setText("");
    }
  }
}
