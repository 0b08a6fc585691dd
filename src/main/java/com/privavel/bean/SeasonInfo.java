/*
 * Holds a season number and its name; season is a boxed Integer, so it stays null rather than 0
 * until it is set.
 */
package com.privavel.bean;

public class SeasonInfo {
    public Integer season;
    public String seasonName;

    public SeasonInfo() {

    }
    public Integer getSeason() {
        return season;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeason(Integer season) {
        this.season = season;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }
}
