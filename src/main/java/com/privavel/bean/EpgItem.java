/*
 * Describes one programme guide entry with its time, title, description and three integer
 * counters. It is serializable so it can travel inside EpgInfo's list.
 */
package com.privavel.bean;

import java.io.Serializable;

public class EpgItem implements Serializable {
	public static final long serialVersionUID = -2704424058771365220L;

	public String time;
	public String title;
	public String desc;
	public int itime;
	public int total;
	public int position;

	public String getDesc() {
		return desc;
	}

	public int getItime() {
		return itime;
	}

	public int getPosition() {
		return position;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public int getTotal() {
		return total;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setItime(int itime) {
		this.itime = itime;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Prints only position, total and itime, never time, title or desc. Position 3, total 10 and
	 * itime 45 yield " 3/10 45m ", with a leading and a trailing space.
	 */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append(" ");
		s.append(position).append("/").append(total);
		s.append(" ");
		s.append(itime).append("m ");
		return s.toString();
	}
}
