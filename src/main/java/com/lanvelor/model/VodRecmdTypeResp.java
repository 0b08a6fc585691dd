package com.lanvelor.model;

import java.io.Serializable;
import java.util.List;

public class VodRecmdTypeResp implements Serializable {
	
	public static final long serialVersionUID = 3350696065867564167L;
	
	public String domain;
	public List<DramaInfo> hottest;
	public List<DramaInfo> newest;
	public List<DramaInfo> recommend;
	/**
	 * @return the domain
	 */
	public String getDomain() {
		return domain;
	}
	/**
	 * @param domain the domain to set
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}
	/**
	 * @return the hottest
	 */
	public List<DramaInfo> getHottest() {
		return hottest;
	}
	/**
	 * @param hottest the hottest to set
	 */
	public void setHottest(List<DramaInfo> hottest) {
		this.hottest = hottest;
	}
	/**
	 * @return the newest
	 */
	public List<DramaInfo> getNewest() {
		return newest;
	}
	/**
	 * @param newest the newest to set
	 */
	public void setNewest(List<DramaInfo> newest) {
		this.newest = newest;
	}
	/**
	 * @return the recommend
	 */
	public List<DramaInfo> getRecommend() {
		return recommend;
	}
	/**
	 * @param recommend the recommend to set
	 */
	public void setRecommend(List<DramaInfo> recommend) {
		this.recommend = recommend;
	}

}
