/*
 * Holds the chosen category, region and release-date filters and a page number.
 */
package com.privavel.bean;

public class FilterEvent {
	public int cateid = 0;// 0表示全部
	public int regionid = 0;// 0表示全部
	public int rdateid = 0;// 0表示全部

	public int pageNo = 0;

	public FilterEvent() {
		cateid = 0;
		regionid = 0;
		rdateid = 0;
		pageNo = 0;
	}

	/**
	 * True if any filter id is non-zero; pageNo is ignored, so regionid 3 alone gives true.
	 */
	public boolean isFilter() {
		if (0 != cateid || 0 != regionid || 0 != rdateid) {
			return true;
		}
		return false;
	}

}
