/*
 * Converts the rate string to a kBps figure and writes it to both speed views, skipping any view
 * that is null.
 */
package com.privavel.activity;

import android.widget.TextView;

import com.hutv.R;

public class RevPlayerSpeedRunnable implements Runnable {
  public final RevPlayerSpeedListener listener;
  public final String rate;
  public RevPlayerSpeedRunnable(RevPlayerSpeedListener listener, String rate) {
    this.listener = listener;
    this.rate = rate;
  }

  @Override
  public void run() {
    String speed;
    int kb;
    try {
      // Uses integer division by 8, so "1000" shows 125kBps and "12" shows 1kBps.
      kb = (Integer.valueOf(rate)) / 8;
      speed = listener.activity.getString(R.string.speed) + kb + "kBps";
      if (null != listener.activity.mTvSpeed) {
        listener.activity.mTvSpeed.setText(speed);
      }
      if (null != listener.activity.mTvSpeed2) {
        listener.activity.mTvSpeed2.setText(speed);
      }
    } catch (Exception e) {
      speed = listener.activity.getString(R.string.speed) + "0kBps";
      TextView t = listener.activity.mTvSpeed;
      if (null != t) {
        t.setText(speed);
      }
      TextView t2 = listener.activity.mTvSpeed2;
      if (null != t2) {
        t2.setText(speed);
      }
    }
  }
}
