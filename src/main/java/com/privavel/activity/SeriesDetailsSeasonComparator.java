/*
 * Orders SeasonInfo values by ascending season, using the natural ordering of whatever getSeason
 * returns. A null season from the first argument throws NullPointerException.
 */
package com.privavel.activity;

import com.privavel.bean.SeasonInfo;

import java.util.Comparator;

public class SeriesDetailsSeasonComparator implements Comparator<SeasonInfo> {
    public final SeriesDetailsActivity seriesDetailsActivity;

    public SeriesDetailsSeasonComparator(SeriesDetailsActivity seriesDetailsActivity) {
        this.seriesDetailsActivity = seriesDetailsActivity;
    }

    @Override
    public int compare(SeasonInfo seasonInfo, SeasonInfo seasonInfo2) {
        return seasonInfo.getSeason().compareTo(seasonInfo2.getSeason());
    }
}
