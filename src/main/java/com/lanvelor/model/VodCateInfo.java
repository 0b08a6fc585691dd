/*
 * Holds one category with its id, name, total count and list of DramaInfo entries.
 */
package com.lanvelor.model;

import java.util.List;

public class VodCateInfo {
	public int cateid;
	public String catename;
	public int total;
	/**
	 * The drama list has a getter but no setter, so it is set through this public field.
	 */
	public List<DramaInfo> drama_list;
	public int getCateid() {
		return cateid;
	}
	public String getCatename() {
		return catename;
	}
	public List<DramaInfo> getDrama_list() {
		return drama_list;
	}
	public int getTotal() {
		return total;
	}
	public void setCateid(int cateid) {
		this.cateid = cateid;
	}
	public void setCatename(String catename) {
		this.catename = catename;
	}
	public void setTotal(int total) {
		this.total = total;
	}
}
