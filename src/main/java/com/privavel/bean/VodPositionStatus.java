/*
 * Plain public-field record tying a vodid, season and episode to a position and keystr.
 */
package com.privavel.bean;

public class VodPositionStatus {


	public int vodid;
	public int position;
	public int season;
	public int episode;
	public String keystr;
}
