/*
 * Dialog button handler that starts one chosen episode at a stored position and then closes the
 * dialog. All three values are fixed when the listener is built.
 */
package com.privavel.activity;

import android.content.DialogInterface;

import com.lanvelor.model.VideoInfo;

public class PlaySeekClickListener implements DialogInterface.OnClickListener {
  public final MovieDetailsActivity activity;
  public final VideoInfo videoInfo;
  /**
   * Handed to playEpisode unchanged; this class never checks its range.
   */
  public final int seekWhenPrepared;

  public PlaySeekClickListener(MovieDetailsActivity activity, VideoInfo videoInfo, int seekWhenPrepared) {
    this.activity = activity;
    this.videoInfo = videoInfo;
    this.seekWhenPrepared = seekWhenPrepared;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
     activity.playEpisode(videoInfo, seekWhenPrepared);
    dialog.dismiss();
  }
}
