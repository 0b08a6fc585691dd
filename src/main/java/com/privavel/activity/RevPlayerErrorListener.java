/*
 * Player error callback that logs the two error codes and marks the activity as errored. It then
 * posts the codes to the UI thread for display.
 */
package com.privavel.activity;

import app.view.VideoPlayer;
import app.util.helper.HttpRequestHelper;

public class RevPlayerErrorListener implements VideoPlayer.ErrorListener {
  public final RevPlayerActivity activity;
  public RevPlayerErrorListener(RevPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onError(VideoPlayer vp, int what, int extra) {
    HttpRequestHelper.log("onError:",what," ",extra,activity.logger);
    RevPlayerActivity.setOnError(activity, true);
    activity.runOnUiThread(new RevPlayerErrorRunnable(this,what,extra));
    // Always returns false, so the error is reported as not handled.
    return false;
  }
}
