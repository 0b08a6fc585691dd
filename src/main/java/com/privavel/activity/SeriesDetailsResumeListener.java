/*
 * Dialog button handler that plays the episode fixed at construction, with the seekWhenPrepared
 * value also fixed there, then dismisses the dialog. The button index i is ignored.
 */
package com.privavel.activity;

import android.content.DialogInterface;

import com.lanvelor.model.VideoInfo;

public class SeriesDetailsResumeListener implements DialogInterface.OnClickListener {
    public final SeriesDetailsActivity seriesDetailsActivity;
    public final int seekWhenPrepared;
    public final VideoInfo videoInfo;

    public SeriesDetailsResumeListener(SeriesDetailsActivity seriesDetailsActivity, VideoInfo videoInfo, int i) {
        this.seriesDetailsActivity = seriesDetailsActivity;
        this.videoInfo = videoInfo;
        this.seekWhenPrepared = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SeriesDetailsActivity.accessPlayVideoInfo(seriesDetailsActivity, videoInfo, seekWhenPrepared);
        dialogInterface.dismiss();
    }
}
