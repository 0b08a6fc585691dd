/*
 * When a seek completes, clears the activity's seeking flag and logs the seek target with the time
 * elapsed since the stored seek time.
 */
package com.privavel.activity;

import app.view.VideoPlayer;
import app.util.helper.HttpRequestHelper;

public class RevPlayerSeekCompleteListener implements VideoPlayer.SeekCompleteListener {
  public final RevPlayerActivity activity;
  public RevPlayerSeekCompleteListener(RevPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSeekComplete(VideoPlayer vp) {
    activity.logger.logInfo("onSeekComplete:");
    RevPlayerActivity.setSeeking(activity,false);
    // Elapsed milliseconds since getSeekTime: a seek time of 1000 and completion at 1450 logs 450.
    final long cost = System.currentTimeMillis() - RevPlayerActivity.getSeekTime(activity);
    StringBuilder b = HttpRequestHelper.newBuilder("onSeekComplete:");
    b.append(RevPlayerActivity.getSeekWhenPrepared(activity)).append(" used ms:").append(cost);
    activity.logger.logInfo(b.toString());
  }
}
