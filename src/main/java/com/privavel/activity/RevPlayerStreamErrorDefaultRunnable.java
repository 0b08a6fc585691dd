/*
 * Shows only the stream_err text in the stream error view, on the UI thread. It is used when the
 * error carried the default code, and does nothing if the view is null.
 */
package com.privavel.activity;

import android.widget.TextView;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;

public class RevPlayerStreamErrorDefaultRunnable implements Runnable {
  public final RevPlayerStreamErrorListener listener;
  public RevPlayerStreamErrorDefaultRunnable(RevPlayerStreamErrorListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    TextView t = listener.activity.mTvStreamErr;
    if (null != t) {
      StringBuilder b = HttpRequestHelper.newBuilder("");
      b.append(listener.activity.getString(R.string.stream_err));
      t.setText(b.toString());
    }
  }
}
