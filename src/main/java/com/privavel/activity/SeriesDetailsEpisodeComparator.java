/*
 * Orders episodes by ascending episode number. The getEpisode values are compared as Integers, so
 * 2 sorts before 10. The held activity is not used.
 */
package com.privavel.activity;

import com.lanvelor.model.VideoInfo;

import java.util.Comparator;

public class SeriesDetailsEpisodeComparator implements Comparator<VideoInfo> {
    public final SeriesDetailsActivity seriesDetailsActivity;

    public SeriesDetailsEpisodeComparator(SeriesDetailsActivity seriesDetailsActivity) {
        this.seriesDetailsActivity = seriesDetailsActivity;
    }

    @Override
    public int compare(VideoInfo videoInfo, VideoInfo videoInfo2) {
        return Integer.valueOf(videoInfo.getEpisode()).compareTo(Integer.valueOf(videoInfo2.getEpisode()));
    }
}
