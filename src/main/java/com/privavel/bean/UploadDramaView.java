/*
 * Holds a file hash, a stream id, a video name and the video, season and episode numbers, so they
 * can be passed between Android components as a Parcelable. Apart from the parcel code, the fields
 * are plain settable state. writeToParcel and CREATOR use their own field order, which differs
 * from the declaration order, and the two must stay the same.
 */
package com.privavel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadDramaView implements Parcelable {

    public String fileHash;
    public String streamId;
    public String videoName;//视频名
    public int videoid;
    public int season;
    public String episode;

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    @Override
    public String toString() {
        return "UploadDramaView{" +
                ", fileHash='" + fileHash + '\'' +
                ", streamId='" + streamId + '\'' +
                ", videoName='" + videoName + '\'' +
                ", videoid='" + videoid + '\'' +
                ", season='" + season + '\'' +
                ", episode='" + episode + '\'' +
                '}';
    }

    public UploadDramaView() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order streamId, videoName, fileHash, videoid, season, episode,
        // which createFromParcel reads back one to one; changing either side alone corrupts every
        // value after the change.
        dest.writeString(streamId);
        dest.writeString(videoName);
        dest.writeString(fileHash);
        dest.writeInt(videoid);
        dest.writeInt(season);
        dest.writeString(episode);
    }

    public static final Parcelable.Creator<UploadDramaView> CREATOR
            = new Parcelable.Creator<UploadDramaView>() {
        @Override
        public UploadDramaView createFromParcel(Parcel in) {
            // Builds the object with the no-argument constructor and reads the fields back in the
            // same order they were written.
            UploadDramaView commParam = new UploadDramaView();
            commParam.streamId = in.readString();
            commParam.videoName = in.readString();
            commParam.fileHash = in.readString();
            commParam.videoid = in.readInt();
            commParam.season = in.readInt();
            commParam.episode = in.readString();
            return commParam;
        }

        @Override
        public UploadDramaView[] newArray(int size) {
            return new UploadDramaView[size];
        }
    };
}
