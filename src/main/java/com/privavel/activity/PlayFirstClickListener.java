/*
 * Dialog button handler that plays the first entry of the activity's concatenated video list from
 * the beginning, then closes the dialog.
 */
package com.privavel.activity;

import android.content.DialogInterface;

import com.lanvelor.model.VideoInfo;

public class PlayFirstClickListener implements DialogInterface.OnClickListener {
  public final MovieDetailsActivity activity;
  public PlayFirstClickListener(MovieDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VideoInfo v = activity.mConcatVideos.get(0);
    // The seek position is -1. A null first entry skips playback, but the dialog is still
    // dismissed on the next line.
    if (null != v) activity.playEpisode(v, -1);
    dialog.dismiss();
  }
}
