/*
 * On playback completion, logs the event and hands the choice between finishing and continuing to
 * a UI-thread runnable.
 */
package com.privavel.activity;

import app.view.VideoPlayer;

public class RevPlayerCompletionListener implements VideoPlayer.CompletionListener {
  public final RevPlayerActivity activity;
  public RevPlayerCompletionListener(RevPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(VideoPlayer vp) {
    activity.logger.logInfo("onCompletion");
    activity.runOnUiThread(new RevPlayerCompletionRunnable(this));
  }
}
