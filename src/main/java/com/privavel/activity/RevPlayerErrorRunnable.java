/*
 * Runs on the UI thread and shows a player error as the player_err text followed by the two codes.
 * For example, what 1 and extra -110 display that text plus "1 -110".
 */
package com.privavel.activity;

import android.widget.TextView;

import com.hutv.R;

public class RevPlayerErrorRunnable implements Runnable {
  public final RevPlayerErrorListener listener;
  public final int what;
  public final int extra;
  public RevPlayerErrorRunnable(RevPlayerErrorListener listener, int what, int extra) {
    this.listener = listener;
    this.what = what;
    this.extra = extra;
  }

  @Override
  public void run() {
    TextView t = listener.activity.mTvPlayerErr;
    // When the error view field is null, the message is skipped silently.
    if (null != t) {
      t.setText(listener.activity.getString(R.string.player_err) + what + " " + extra);
    }
  }
}
