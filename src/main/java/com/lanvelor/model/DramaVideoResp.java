/*
 * Detail record for one drama, with descriptive text fields such as actors, director, country and
 * release date, a list of VideoInfo items, a Stars breakdown and a nested recommendation block.
 * SeasonResp and VodDramaRecmdResp both carry it as their data field, so one shape serves both
 * responses. Every field is public and has a matching getter and setter.
 */
package com.lanvelor.model;

import java.util.List;

public class DramaVideoResp {

	public String actors;
	public String catename;
	public String country;
	public String desc;
	public int did;
	public String director;
	public String dname;
	/**
	 * Video items that belong to this drama; each VideoInfo carries its own season, episode and
	 * size fields.
	 */
	public List<VideoInfo> drama_info;
	/**
	 * The duration and rdate fields are kept as strings here and are not parsed into numbers or
	 * dates.
	 */
	public String duration;
	public String image;
	public Stars stars;
	public String language;
	public String rdate;
	public String rtval;
	/**
	 * Related DramaInfo entries with their own type string; the field stays null unless it is set,
	 * and initData changes nothing in either case.
	 */
	public VodDramaRecmdInfo drama_recmd_info;

	public String getActors() {
		return actors;
	}

	public String getCatename() {
		return catename;
	}

	public String getCountry() {
		return country;
	}

	public String getDesc() {
		return desc;
	}

	public int getDid() {
		return did;
	}

	public String getDirector() {
		return director;
	}

	public String getDname() {
		return dname;
	}

	public List<VideoInfo> getDrama_info() {
		return drama_info;
	}

	public VodDramaRecmdInfo getDrama_recmd_info() {
		return drama_recmd_info;
	}

	public String getDuration() {
		return duration;
	}

	public String getImage() {
		return image;
	}

	public String getLanguage() {
		return language;
	}

	public String getRdate() {
		return rdate;
	}

	public String getRtval() {
		return rtval;
	}

	public Stars getStars() {
		return stars;
	}

	public void initData() {
		if (drama_recmd_info == null) {
		} else {
		}
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public void setCatename(String catename) {
		this.catename = catename;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDid(int did) {
		this.did = did;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setDname(String dname) {
		this.dname = dname;
	}

	public void setDrama_info(List<VideoInfo> drama_info) {
		this.drama_info = drama_info;
	}

	public void setDrama_recmd_info(VodDramaRecmdInfo drama_recmd_info) {
		this.drama_recmd_info = drama_recmd_info;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setRdate(String rdate) {
		this.rdate = rdate;
	}

	public void setRtval(String rtval) {
		this.rtval = rtval;
	}

	public void setStars(Stars stars) {
		this.stars = stars;
	}

}
