/*
 * On confirm, clears the dialog flag and resumes from the saved play record. If the player is in a
 * playback state it seeks now; otherwise it stores the position as the start position for later.
 */
package com.privavel.activity;

import android.content.DialogInterface;

public class VodPlayerRecordConfirmListener implements DialogInterface.OnClickListener {
    public VodPlayerActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VodPlayerActivity.setDialogShowing(activity, false);
        if(VodPlayerActivity.getPlayRecord(activity) != null) {
            if(VodPlayerActivity.getVideoView(activity).isInPlaybackState()) {
                // Seeks only forward and within the duration. For example, a record at 60000 with
                // current position 10000 and duration 3600000 seeks. A record at or behind the
                // current position does nothing.
                if(VodPlayerActivity.getPlayRecord(activity).position < VodPlayerActivity.getVideoView(activity).getDuration() && VodPlayerActivity.getPlayRecord(activity).position > VodPlayerActivity.getVideoView(activity).getCurrentPosition()) {
                    VodPlayerActivity.getVideoView(activity).seekTo(VodPlayerActivity.getPlayRecord(activity).position);
                }
            }
            else {
                // Not playing yet, so the saved position becomes the start position.
                VodPlayerActivity.setStartPosition(activity, VodPlayerActivity.getPlayRecord(activity).position);
            }
        }

        dialog.dismiss();
    }
}
