/*
 * Holds one filter category as a numeric id and a name, with plain getters and setters for both
 * fields.
 */
package com.lanvelor.model;

public class FilterCategory {
	public int cateid;
	public String catename;
	public int getCateid() {
		return cateid;
	}
	public String getCatename() {
		return catename;
	}
	public void setCateid(int cateid) {
		this.cateid = cateid;
	}
	public void setCatename(String catename) {
		this.catename = catename;
	}
}
