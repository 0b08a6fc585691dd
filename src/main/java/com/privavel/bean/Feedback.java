/*
 * Carries one user error report about a video: which video, season and episode, when it was
 * reported, the reason and who reported it. It is Java-serializable, and every field has a plain
 * getter and setter with no validation.
 */
package com.privavel.bean;

import java.io.Serializable;

public class Feedback implements Serializable {
	/**
	 * Altering this value breaks deserialization of objects written with the old one.
	 */
	public static final long serialVersionUID = 2530908729013280188L;
	public int errid;//错误ID：当前数据在线上的出错 id 
	public int videotype;//1、剧集，2、电影，3、动漫，4、综艺，6、MV，7记录片
	public int videoid;//movie的id
	public int season;//季数
	public String episode;//集数，用00表示电影
	public long utctime;//上报错误时间
	public String videoName;
	public String src;//反馈的错误原因
	public String username;//用户昵称或编号

	public String getEpisode() {
		return episode;
	}

	public int getErrid() {
		return errid;
	}

	public int getSeason() {
		return season;
	}

	public String getSrc() {
		return src;
	}

	public String getUsername() {
		return username;
	}

	public long getUtctime() {
		return utctime;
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

	public void setEpisode(String episode) {
		this.episode = episode;
	}

	public void setErrid(int errid) {
		this.errid = errid;
	}

	public void setSeason(int season) {
		this.season = season;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUtctime(long utctime) {
		this.utctime = utctime;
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
	
	/**
	 * Fields appear in a different order from their declarations, with utctime before episode.
	 * Numbers are bare and strings are quoted, so errid 4, videotype 2, videoid 9, season 1,
	 * utctime 100 and episode "00" begin {errid=4, videotype=2, videoid=9, season=1, utctime=100,
	 * episode='00'. A null string prints as 'null'.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("{");
		sb.append("errid=").append(errid);
		sb.append(", videotype=").append(videotype);
		sb.append(", videoid=").append(videoid);
		sb.append(", season=").append(season);
		sb.append(", utctime=").append(utctime);
		sb.append(", episode='").append(episode).append('\'');
		sb.append(", videoName='").append(videoName).append('\'');
		sb.append(", src='").append(src).append('\'');
		sb.append(", username='").append(username).append('\'');
		sb.append('}');
		return sb.toString();
	}

}
