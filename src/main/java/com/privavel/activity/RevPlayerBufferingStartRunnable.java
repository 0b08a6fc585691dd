/*
 * Sets the buffering view's text to "1" on the UI thread; RevPlayerBufferingEndRunnable clears it
 * again. Skipped when the view is null.
 */
package com.privavel.activity;

import android.widget.TextView;

public class RevPlayerBufferingStartRunnable implements Runnable {
  public final RevPlayerInfoListener listener;
  public RevPlayerBufferingStartRunnable(RevPlayerInfoListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    TextView t = listener.activity.mTvStreamBuffering;
    if (null != t) {
      t.setText("1");
    }
  }
}
