/*
 * Forwards two player info codes to UI-thread runnables that set or clear a buffering indicator;
 * all other codes are ignored.
 */
package com.privavel.activity;

import android.media.MediaPlayer;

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
    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
      activity.runOnUiThread(new RevPlayerBufferingStartRunnable(this));
      break;
    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
      activity.runOnUiThread(new RevPlayerBufferingEndRunnable(this));
      break;
    default:
    }
    return false;
  }

}
