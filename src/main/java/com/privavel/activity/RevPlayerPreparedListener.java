/*
 * When the player is prepared, marks the activity as prepared, schedules UI setup and logs how
 * long preparation took. It then resets two handler messages and starts playback, seeking first
 * when a positive position is stored. The seek position is read from the activity on each use
 * rather than cached.
 */
package com.privavel.activity;

import app.view.VideoPlayer;
import app.util.helper.HttpRequestHelper;

public class RevPlayerPreparedListener implements VideoPlayer.PreparedListener {
  public final RevPlayerActivity activity;
  public RevPlayerPreparedListener(RevPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(VideoPlayer vp) {
    RevPlayerActivity.setOnPrepared(activity, true);
    activity.runOnUiThread(new RevPlayerPreparedRunnable(this));
    // Time since getBeginTime: a begin time of 2000 and preparation at 3200 logs 1200.
    final long cost = System.currentTimeMillis() - RevPlayerActivity.getBeginTime(activity);
    StringBuilder b = HttpRequestHelper.newBuilder("onPrepared: seekto.");
    b.append(RevPlayerActivity.getSeekWhenPrepared(activity)).append(" used ms:").append(cost);
    activity.logger.logInfo(b.toString());
    // Removing before sending keeps at most one pending copy of the message queued.
    RevPlayerActivity.getHandler(activity).removeMessages(activity.MSG_UPDATE_PROGRESS);
    RevPlayerActivity.getHandler(activity).sendEmptyMessage(activity.MSG_UPDATE_PROGRESS);
    // Timeout message, delivered if playback has not progressed within 30 seconds
    RevPlayerActivity.getWorkHandler(activity).removeMessages(65339);
    RevPlayerActivity.getWorkHandler(activity).sendEmptyMessageDelayed(65339, 30000L);
    // Zero or negative positions, such as -1, start playback without a seek.
    if (RevPlayerActivity.getSeekWhenPrepared(activity) <= 0) {
      vp.start();
    } else {
      // The begin time is reset here, so cost_ below measures only the seekTo step, and later
      // reads of getBeginTime see this new value.
      RevPlayerActivity.setBeginTime(activity, System.currentTimeMillis());
      // A position at or past the duration skips the seek, but playback still starts. For example,
      // 5000 with a duration of 4000 issues no seekTo.
      if (RevPlayerActivity.getSeekWhenPrepared(activity) < vp.getDuration())
      vp.seekTo(RevPlayerActivity.getSeekWhenPrepared(activity));
      final long cost_ = System.currentTimeMillis() - RevPlayerActivity.getBeginTime(activity);
      StringBuilder b1 = HttpRequestHelper.newBuilder("onPrepared+: seekto.");
      b1.append(RevPlayerActivity.getSeekWhenPrepared(activity)).append(" ").append(vp.getDuration()).append(" used ms:").append(cost_);
      activity.logger.logInfo(b1.toString());
      vp.start();
    }
  }

}
