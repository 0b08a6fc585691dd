/*
 * Writes the stream_buf text followed by the raw buffer string into both buffer views, skipping
 * any view that is null. A null buffer string is appended as the text "null".
 */
package com.privavel.activity;

import android.widget.TextView;

import com.hutv.R;

public class RevPlayerBufferUpdateRunnable implements Runnable {
  public final RevPlayerBufferListener listener;
  public final String buffer;
  public RevPlayerBufferUpdateRunnable(RevPlayerBufferListener listener, String buffer) {
    this.listener = listener;
    this.buffer = buffer;
  }

  @Override
  public void run() {
    TextView t1 = listener.activity.mTvStreamBuf;
    if (null != t1) {
      t1.setText(listener.activity.getString(R.string.stream_buf) + buffer);
    }
    TextView t2 = listener.activity.mTvStreamBuf2;
    if (null != t2) {
      t2.setText(listener.activity.getString(R.string.stream_buf) + buffer);
    }
  }
}
