/*
 * Passes each download rate string to the UI thread for display; the what code is ignored.
 */
package com.privavel.activity;

import app.view.VideoView;

public class RevPlayerSpeedListener implements VideoView.DownloadSpeedListener {
  public final RevPlayerActivity activity;
  public RevPlayerSpeedListener(RevPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadSpeedUpdate(int what, String rate) {
    activity.runOnUiThread(new RevPlayerSpeedRunnable(this,rate));
  }
}
