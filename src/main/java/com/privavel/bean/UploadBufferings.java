/*
 * Holds one buffering record, stored as a row of the UploadBufferings table and passable between
 * Android components as a Parcelable. The fields are plain state, apart from setUtctime, which
 * checks the given time against TokenTimeManager.utcTime before storing it. writeToParcel and
 * CREATOR must write and read the same fields in the same order.
 */
package com.privavel.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.domain.TokenTimeManager;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 缓冲数据
 */

@Table(name = "UploadBufferings")
public class UploadBufferings implements Parcelable {

    @Id
    public int id;
    public int videotype;
    public int videoid;
    /**
     * These defaults apply only to objects built with new; createFromParcel overwrites them with
     * whatever was written.
     */
    public int season = -1;
    public String episode = "-1";
    public String src = "";
    public int bufferingtype;
    public long utctime;
    public long buffering;

    public String videoName;//播放的视频节目名
    public int getId() {
        return id;
    }

    public long getBuffering() {
        return buffering;
    }

    public int getBufferingtype() {
        return bufferingtype;
    }


    public int getVideotype() {
        return videotype;
    }

    public int getVideoid() {
        return videoid;
    }

    public int getSeason() {
        return season;
    }

    public String getEpisode() {
        return episode;
    }


    public String getSrc() {
        return src;
    }


    public long getUtctime() {
        return utctime;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBuffering(long buffering) {
        this.buffering = buffering;
    }

    public void setBufferingtype(int bufferingtype) {
        this.bufferingtype = bufferingtype;
    }


    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }


    public void setSrc(String src) {
        this.src = src;
    }


    /**
     * The given time is stored unchanged if TokenTimeManager.utcTime is empty or does not parse,
     * because the exception is caught. It is also kept if it is newer than the cutoff, even when
     * it is later than the server time.
     */
    public void setUtctime(long utctime) {
        if (!TextUtils.isEmpty(TokenTimeManager.utcTime)) {
            try {
                // The server value is divided by 1000 before the comparison. The cutoff is four
                // days, 345600. For example, with "1000000000000" the cutoff is 999654400, so
                // 999000000 is replaced by 1000000000 and 999700000 is kept.
                long utcTimeLong = Long.valueOf(TokenTimeManager.utcTime) / 1000L;
                // older than four days: fall back to the server time
                if (utctime < utcTimeLong - 60 * 60 * 24 * 4) {
                    utctime = utcTimeLong;
                }
            } catch (Exception e) {
            }
        }
        this.utctime = utctime;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", videotype=" + videotype +
                ", videoid=" + videoid +
                ", season=" + season +
                ", episode='" + episode + '\'' +
                ", src='" + src + '\'' +
                ", bufferingtype=" + bufferingtype +
                ", utctime=" + utctime +
                ", buffering=" + buffering +
                ", videoName='" + videoName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten values in a fixed order that createFromParcel reads back. Adding or moving a
        // field here without the same change there shifts every later read.
        dest.writeInt(id);
        dest.writeInt(videotype);
        dest.writeInt(videoid);
        dest.writeInt(season);
        dest.writeLong(utctime);
        dest.writeLong(buffering);
        dest.writeString(episode);
        dest.writeString(videoName);
        dest.writeString(src);
        dest.writeInt(bufferingtype);

    }

    public static final Parcelable.Creator<UploadBufferings> CREATOR
            = new Parcelable.Creator<UploadBufferings>() {
        @Override
        public UploadBufferings createFromParcel(Parcel in) {
            // Assigns fields directly, so a parcelled utctime skips the check in setUtctime and is
            // restored exactly as written.
            UploadBufferings commParam = new UploadBufferings();
            commParam.id = in.readInt();
            commParam.videotype = in.readInt();
            commParam.videoid = in.readInt();
            commParam.season = in.readInt();
            commParam.utctime = in.readLong();
            commParam.buffering = in.readLong();
            commParam.episode = in.readString();
            commParam.videoName = in.readString();
            commParam.src = in.readString();
            commParam.bufferingtype = in.readInt();
            return commParam;
        }

        @Override
        public UploadBufferings[] newArray(int size) {
            return new UploadBufferings[size];
        }
    };


}
