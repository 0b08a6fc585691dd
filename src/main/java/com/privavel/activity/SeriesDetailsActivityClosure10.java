package com.privavel.activity;

import com.privavel.bean.SeasonInfo;

import java.util.Comparator;

public class SeriesDetailsActivityClosure10 implements Comparator<SeasonInfo> {
    public final SeriesDetailsActivity seriesDetailsActivity;

    public SeriesDetailsActivityClosure10(SeriesDetailsActivity seriesDetailsActivity) {
        this.seriesDetailsActivity = seriesDetailsActivity;
    }

    @Override
    public int compare(SeasonInfo seasonInfo, SeasonInfo seasonInfo2) {
        return seasonInfo.getSeason().compareTo(seasonInfo2.getSeason());
    }
}
