/*
 * Rating data for one drama: the drama id as a nullable Integer, a rating value kept as text, and
 * a Stars breakdown.
 */
package com.lanvelor.model;

public class DramaRating {
	public Integer dramaid;
	public String ratingval;
	public Stars stars;
	public Integer getDramaid() {
		return dramaid;
	}
	public String getRatingval() {
		return ratingval;
	}
	public Stars getStars() {
		return stars;
	}
	public void setDramaid(Integer dramaid) {
		this.dramaid = dramaid;
	}
	public void setRatingval(String ratingval) {
		this.ratingval = ratingval;
	}
	public void setStars(Stars stars) {
		this.stars = stars;
	}
	

}
