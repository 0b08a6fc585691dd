/*
 * Top of a serializable buffering report. It holds one video's type, id, season, episode and name,
 * plus a CommitBufferingOfData that holds the list of CommitBufferingOfBuffering records. toString
 * nests the data's own text inside its braces.
 */
package com.privavel.bean;

import java.io.Serializable;

public class CommitBuffering implements Serializable{
    /**
     * Set explicitly, so Java serialization does not derive one from the class shape; changing it
     * stops earlier serialized instances from being read back.
     */
    public static final long serialVersionUID = -3698974677905418079L;
    public int videotype;
    public int videoid;
    public int season;
    public String episode;
    public String videoName;
    public CommitBufferingOfData data;
    public CommitBufferingOfData getData() {
        return data;
    }
    public String getEpisode() {
        return episode;
    }
    public int getSeason() {
        return season;
    }
    public String getVideoName() {
        return videoName;
    }
    public int getVideoid() {
        return videoid;
    }
    public int getVideotype() {
        return videotype;
    }
    public void setData(CommitBufferingOfData data) {
        this.data = data;
    }
    public void setEpisode(String episode) {
        this.episode = episode;
    }
    public void setSeason(int season) {
        this.season = season;
    }
    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }
    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }
    @Override
    public String toString() {
        // Quotes only the String fields, e.g. {videotype=1, videoid=7, season=0, episode='3',
        // videoName='x', data={bufferings=[...]}}.
        return "{" +
               "videotype=" + videotype +
               ", videoid=" + videoid +
               ", season=" + season +
               ", episode='" + episode + '\'' +
               ", videoName='" + videoName + '\'' +
               ", data=" + data +
               '}';
    }
    
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
   
}
