/*
 * Describes one video of a drama: its drama, season and episode numbers, display name and tag,
 * file size, language and subtitle, plus the string fields p2purl, p2sp, delp2sp and tracker.
 * DramaVideoResp holds a list of these. The class has no logic beyond its getters and setters.
 */
package com.lanvelor.model;

public class VideoInfo {
	public String delp2sp;
	public int dramaid;
	public String ep_tag;
	public int episode;
	/**
	 * Stored as an int, so a size above Integer.MAX_VALUE (2147483647) cannot be held in this
	 * field.
	 */
	public int fsize;
	public String language;
	public String p2purl;
	public String p2sp;
	public String subtitle;
	public int season;
	public int videoid;
	/**
	 * Held as a plain int and changed only through setPrograss; the class puts no bounds on its
	 * value.
	 */
	public int prograss;
	public String tracker;
	public String videoname;

	public String getDelp2sp() {
		return delp2sp;
	}

	public int getDramaid() {
		return dramaid;
	}

	public String getEp_tag() {
		return ep_tag;
	}

	public int getEpisode() {
		return episode;
	}

	public int getFsize() {
		return fsize;
	}

	public String getLanguage() {
		return language;
	}

	public String getP2purl() {
		return p2purl;
	}

	public String getP2sp() {
		return p2sp;
	}

	public int getPrograss() {
		return prograss;
	}

	public int getSeason() {
		return season;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTracker() {
		return tracker;
	}

	public int getVideoid() {
		return videoid;
	}

	public String getVideoname() {
		return videoname;
	}

	public void setDelp2sp(String delp2sp) {
		this.delp2sp = delp2sp;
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

	public void setFsize(int fsize) {
		this.fsize = fsize;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setP2purl(String p2purl) {
		this.p2purl = p2purl;
	}

	public void setP2sp(String p2sp) {
		this.p2sp = p2sp;
	}

	public void setPrograss(int prograss) {
		this.prograss = prograss;
	}

	public void setSeason(int season) {
		this.season = season;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTracker(String tracker) {
		this.tracker = tracker;
	}

	public void setVideoid(int videoid) {
		this.videoid = videoid;
	}

	public void setVideoname(String videoname) {
		this.videoname = videoname;
	}
}
