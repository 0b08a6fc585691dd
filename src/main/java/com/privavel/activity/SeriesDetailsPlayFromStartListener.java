/*
 * Dialog button handler that plays the first episode of the first season from the start, then
 * dismisses the dialog.
 */
package com.privavel.activity;

import android.content.DialogInterface;

import com.lanvelor.model.VideoInfo;
import com.privavel.bean.SeasonInfo;

import java.util.List;

public class SeriesDetailsPlayFromStartListener implements DialogInterface.OnClickListener {
    public final SeriesDetailsActivity seriesDetailsActivity;

    public SeriesDetailsPlayFromStartListener(SeriesDetailsActivity seriesDetailsActivity) {
        this.seriesDetailsActivity = seriesDetailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Takes the first season, finds its episode list in the season map and plays entry 0. A
        // missing or empty list plays nothing, but the dialog is still dismissed.
        SeasonInfo seasonInfo = (SeasonInfo) SeriesDetailsActivity.accessSeasonInfos(seriesDetailsActivity).get(0);
        List list = (List) SeriesDetailsActivity.accessSeasonMap(seriesDetailsActivity).get(seasonInfo.getSeason());
        VideoInfo videoInfo = null;
        if (list != null && list.size() > 0) {
            videoInfo = (VideoInfo) list.get(0);
        }
        if (videoInfo != null) {
            // Passes -1 where the resume handler passes its stored position.
            SeriesDetailsActivity.accessPlayVideoInfo(seriesDetailsActivity, videoInfo, -1);
        }
        dialogInterface.dismiss();
    }
}
