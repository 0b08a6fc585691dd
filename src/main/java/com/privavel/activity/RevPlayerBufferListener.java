package com.privavel.activity;

import app.view.VideoView;

/**
 * Receives stream buffering updates and passes only the info string to the UI thread; the what
 * code is dropped.
 */
public class RevPlayerBufferListener implements VideoView.StreamBufferingListener {
  public final RevPlayerActivity activity;
  public RevPlayerBufferListener(RevPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStreamBufferingUpdate(int what, String userInfo) {
    activity.runOnUiThread(new RevPlayerBufferUpdateRunnable(this,userInfo));
  }
}
