/*
 * Forwards two player info codes to UI-thread runnables that set or clear a buffering indicator;
 * all other codes are ignored.
 */
package com.privavel.activity;

import app.view.VideoPlayer;

public class RevPlayerInfoListener implements VideoPlayer.InfoListener {
  public final RevPlayerActivity activity;
  public RevPlayerInfoListener(RevPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onInfo(VideoPlayer vp, int what, int extra) {
    switch (what) {
    // 701 sets the buffering indicator and 702 clears it. Every info event returns false.
    case 701:
      activity.runOnUiThread(new RevPlayerBufferingStartRunnable(this));
      break;
    case 702:
      activity.runOnUiThread(new RevPlayerBufferingEndRunnable(this));
      break;
    default:
    }
    return false;
  }

}
