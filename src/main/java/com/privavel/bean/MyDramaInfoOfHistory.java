/*
 * Holds a flat record of drama, category, credit, episode and video details, stored as one row of
 * the MyDramaInfoOfHistory table through afinal's SQLite annotations. Every field is public and
 * also has a getter and setter, so direct access and accessors read and write the same state.
 * Nothing is checked or defaulted: ints start at 0 and strings at null until they are assigned.
 * toString turns a record into one labelled line of text.
 */
package com.privavel.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * The table name is given outright, so renaming the class does not change the table it maps to.
 */
@Table(name = "MyDramaInfoOfHistory")
public class MyDramaInfoOfHistory {
    /**
     * Marks id as the row's primary key for afinal; toString leaves it out, so two rows that
     * differ only in id print the same.
     */
    @Id
    public int id;
    public int dramaid;
    public String dramaname;
    public String image;
    public int typeid;
    public String firstcatename;
    public int cateid;
    public String catename;
    public String director;
    public String actors;
    public String duration;
    public String rdate;
    public int episode;
    public int playtime;
    public String desc;
    public int videoid;
    public String videoname;
    public int videodramaid;
    public int season;
    public String p2purl;
    public String subtitle;

    public int getId() {
        return id;
    }

    public int getDramaid() {
        return dramaid;
    }

    public String getDramaname() {
        return dramaname;
    }

    public String getImage() {
        return image;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getFirstcatename() {
        return firstcatename;
    }

    public int getCateid() {
        return cateid;
    }

    public String getCatename() {
        return catename;
    }

    public String getDirector() {
        return director;
    }

    public String getActors() {
        return actors;
    }

    public String getDuration() {
        return duration;
    }

    public String getRdate() {
        return rdate;
    }

    public int getEpisode() {
        return episode;
    }

    public int getPlaytime() {
        return playtime;
    }

    public String getDesc() {
        return desc;
    }

    public int getVideoid() {
        return videoid;
    }

    public String getVideoname() {
        return videoname;
    }

    public int getVideodramaid() {
        return videodramaid;
    }

    public int getSeason() {
        return season;
    }

    public String getP2purl() {
        return p2purl;
    }
    public String getSubtitle() {
        return subtitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDramaid(int dramaid) {
        this.dramaid = dramaid;
    }

    public void setDramaname(String dramaname) {
        this.dramaname = dramaname;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setFistcatename(String firstcatename) {
        this.firstcatename = firstcatename;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public void setVideodramaid(int videodramaid) {
        this.videodramaid = videodramaid;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public void setP2purl(String p2purl) {
        this.p2purl = p2purl;
    }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    @Override
    public String toString() {
        // Each field is printed as a space, its label, a colon and its value, with null strings
        // shown as "null". The result ends in " \r\n", so appending several records gives one
        // record per line. For example, dramaid 7 with dramaname "A" starts " dramaid:7
        // dramaname:A".
        return " dramaid:" + dramaid +
                " dramaname:" + dramaname +
                " image:" + image +
                " typeid:" + typeid +
                " firstcatename:" + firstcatename +
                " cateid:" + cateid +
                " catename:" + catename +
                " director:" + director +
                " actors:" + actors +
                " duration:" + duration +
                " rdate:" + rdate +
                " desc:" + desc +
                " playtime:" + playtime +
                " videoid:" + videoid +
                " videoname:" + videoname +
                " videodramaid:" + videodramaid +
                " season:" + season +
                " episode:" + episode +
                " p2purl:" + p2purl +
                " subtitle:" + subtitle + " \r\n";
    }
}
