/*
 * Four integer star fields, stars1 to stars4, used by DramaRating and DramaVideoResp. The class
 * does no summing or checking, so any int value is kept as set.
 */
package com.lanvelor.model;

public class Stars {
	public int stars1;
	public int stars2;
	public int stars3;
	public int stars4;
	public int getStars1() {
		return stars1;
	}
	public int getStars2() {
		return stars2;
	}
	public int getStars3() {
		return stars3;
	}
	public int getStars4() {
		return stars4;
	}
	public void setStars1(int stars1) {
		this.stars1 = stars1;
	}
	public void setStars2(int stars2) {
		this.stars2 = stars2;
	}
	public void setStars3(int stars3) {
		this.stars3 = stars3;
	}
	public void setStars4(int stars4) {
		this.stars4 = stars4;
	}
}
