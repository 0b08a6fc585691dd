/*
 * Groups three filter option lists, for category, release date and region, each typed by its own
 * Filter class; VodFilterResp carries it as data. Any of the lists may be null until it is set.
 */
package com.lanvelor.model;

import java.util.List;

public class VodFilterDataResp {
	public List<FilterCategory> category;
	public List<FilterRdate> rdate;
	public List<FilterRegion> region;
	public List<FilterCategory> getCategory() {
		return category;
	}
	public List<FilterRdate> getRdate() {
		return rdate;
	}
	public List<FilterRegion> getRegion() {
		return region;
	}
	public void setCategory(List<FilterCategory> category) {
		this.category = category;
	}
	public void setRdate(List<FilterRdate> rdate) {
		this.rdate = rdate;
	}
	public void setRegion(List<FilterRegion> region) {
		this.region = region;
	}
	
}
