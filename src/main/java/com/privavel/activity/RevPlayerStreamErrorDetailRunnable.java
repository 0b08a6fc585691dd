/*
 * Shows the stream_err text followed by the error value and the message in the stream error view.
 * Both strings arrive from the listener already trimmed and non-null.
 */
package com.privavel.activity;

import android.widget.TextView;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;

public class RevPlayerStreamErrorDetailRunnable implements Runnable {
  public final RevPlayerStreamErrorListener listener;
  public final String errNo;
  public final String result;
  public RevPlayerStreamErrorDetailRunnable(RevPlayerStreamErrorListener listener, String errNo, String result) {
    this.listener = listener;
    this.errNo = errNo;
    this.result = result;
  }

  @Override
  public void run() {
    TextView t = listener.activity.mTvStreamErr;
    if (null != t) {
      StringBuilder b = HttpRequestHelper.newBuilder("");
      // For example, errNo "E1" and result "msg" make the view read stream_err + "E1 msg"; empty
      // strings leave only the separating space.
      b.append(listener.activity.getString(R.string.stream_err)).append(errNo).append(" ").append(result);
      t.setText(b.toString());
    }
  }
}
