/*
 * On the UI thread, sizes the seek bar to the video duration and shows the start position and
 * duration as a time label. It then hides the progress layout.
 */
package com.privavel.activity;

import android.view.View;

import app.util.DetailLauncher;

import app.util.helper.HttpRequestHelper;

public class RevPlayerPreparedRunnable implements Runnable {
  public final RevPlayerPreparedListener listener;
  public RevPlayerPreparedRunnable(RevPlayerPreparedListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    final int duration = RevPlayerActivity.getVideoView(listener.activity).getDuration();
    listener.activity.mSeekBar.setMax(duration);
    // Non-positive seek positions display as 0, so -1 shows the formatted zero time; positive
    // positions are shown as stored.
    final int time = RevPlayerActivity.getSeekWhenPrepared(listener.activity) > 0 ? RevPlayerActivity.getSeekWhenPrepared(listener.activity) : 0;
    final String p = DetailLauncher.formatTime(time) + " / " + DetailLauncher.formatTime(duration);
    HttpRequestHelper.log("time:",p,listener.activity.logger);
    // The label has the form "start / duration", both values formatted by
    // DetailLauncher.formatTime.
    listener.activity.mTvTimeBegin.setText(p);
    listener.activity.mProgressLayout.setVisibility(View.GONE);
  }
}
