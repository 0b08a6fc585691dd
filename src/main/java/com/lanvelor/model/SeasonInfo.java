/*
 * Identifies one episode by drama id, season number and episode number, plus a video id, a video
 * name and an ep_tag string. It holds the same-named fields of VideoInfo without size, language,
 * subtitle and the p2p-named strings.
 */
package com.lanvelor.model;

public class SeasonInfo {

	public int dramaid;
	public String ep_tag;
	public int episode;
	public int season;
	public int videoid;
	public String videoname;
	public int getDramaid() {
		return dramaid;
	}
	public String getEp_tag() {
		return ep_tag;
	}
	public int getEpisode() {
		return episode;
	}
	public int getSeason() {
		return season;
	}
	public int getVideoid() {
		return videoid;
	}
	public String getVideoname() {
		return videoname;
	}
	public void setDramaid(int dramaid) {
		this.dramaid = dramaid;
	}
	public void setEp_tag(String ep_tag) {
		this.ep_tag = ep_tag;
	}
	public void setEpisode(int episode) {
		this.episode = episode;
	}
	public void setSeason(int season) {
		this.season = season;
	}
	public void setVideoid(int videoid) {
		this.videoid = videoid;
	}
	public void setVideoname(String videoname) {
		this.videoname = videoname;
	}
}
