/*
 * Carries the details of one video title as plain public fields with matching getters and setters,
 * plus a list of EpInfo entries and a list of DramaInfo recommendations. It implements
 * Serializable so an instance can be passed or stored whole. Nothing is validated, so any string
 * or list field may be null and grade may be 0.0 when the source left it out.
 */
package com.privavel.bean.http;

import com.lanvelor.model.DramaInfo;

import java.io.Serializable;
import java.util.List;

public class VoddetailsData implements Serializable {

	/**
	 * Fixed serialization id: changing it makes previously serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	public static final long serialVersionUID = 496840658762004241L;
	public String name;
	public String duration;
	public String drama;
	/**
	 * Per-episode entries; may be null rather than empty when never set, so callers should check
	 * before iterating.
	 */
	public List<EpInfo> drama_info;
    public List<DramaInfo> drama_recmd_info;
	public String regisseur;
	public String reginon;
	/**
	 * Primitive, so an unset grade reads as 0.0 and cannot be told apart from a real zero.
	 */
	public double grade;
	public String icon;
	public String protagonist;
	public String year;
	public String language;
	public String genres;
	public String getDrama() {
		return drama;
	}

	public List<EpInfo> getDrama_info() {
		return drama_info;
	}

	public List<DramaInfo> getDrama_recmd_info() {
		return drama_recmd_info;
	}

	public String getDuration() {
		return duration;
	}

	public String getGenres() {
		return genres;
	}

	public double getGrade() {
		return grade;
	}

	public String getIcon() {
		return icon;
	}

	public String getLanguage() {
		return language;
	}

	public String getName() {
		return name;
	}

	public String getProtagonist() {
		return protagonist;
	}

	public String getReginon() {
		return reginon;
	}

	public String getRegisseur() {
		return regisseur;
	}

	public String getYear() {
		return year;
	}

	public void setDrama(String drama) {
		this.drama = drama;
	}

	public void setDrama_info(List<EpInfo> drama_info) {
		this.drama_info = drama_info;
	}

	public void setDrama_recmd_info(List<DramaInfo> drama_recmd_info) {
		this.drama_recmd_info = drama_recmd_info;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setGenres(String genres) {
		this.genres = genres;
	}

	public void setGrade(double grade) {
		this.grade = grade;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProtagonist(String protagonist) {
		this.protagonist = protagonist;
	}

	public void setReginon(String reginon) {
		this.reginon = reginon;
	}

	public void setRegisseur(String regisseur) {
		this.regisseur = regisseur;
	}

	public void setYear(String year) {
		this.year = year;
	}

	@Override
	public String toString() {
		// Builds one line of " label:value" pairs; null fields print as "null" and lists print
		// through their own toString, so a fresh instance starts with " name:null duration:null
		// drama:null drama_info:null".
		return new StringBuilder()
                .append(" name:")
                .append(name)
                .append(" duration:")
                .append(duration)
                .append(" drama:")
                .append(drama)
                .append(" drama_info:")
                .append(drama_info)
                .append(" regisseur:")
                .append(regisseur)
                .append(" reginon:")
                .append(reginon)
                .append(" grade:")
                .append(grade)
                .append(" reginon:")
                .append(reginon)
                .append(" icon:")
                .append(icon)
                .append(" protagonist:")
                .append(protagonist)
                .append(" year:")
                .append(year)
                .append(" language:")
                .append(language)
                .toString();
	}

}
