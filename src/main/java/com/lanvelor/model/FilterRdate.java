/*
 * Holds one year option as a numeric id and a year kept as a string.
 */
package com.lanvelor.model;

public class FilterRdate {
	public int id;
	public String year;
	public int getId() {
		return id;
	}
	public String getYear() {
		return year;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setYear(String year) {
		this.year = year;
	}
}
