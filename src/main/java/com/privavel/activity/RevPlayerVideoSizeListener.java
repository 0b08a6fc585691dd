/*
 * Only logs the new width and height; no view or layout is changed when the video size changes.
 */
package com.privavel.activity;

import app.view.VideoPlayer;
import app.util.helper.HttpRequestHelper;

public class RevPlayerVideoSizeListener implements VideoPlayer.VideoSizeListener {
  public final RevPlayerActivity activity;
  public RevPlayerVideoSizeListener(RevPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onVideoSizeChanged(VideoPlayer player, int width, int height) {
    HttpRequestHelper.log("onVideoSizeChanged:",width,"x",height,activity.logger);
  }
}
