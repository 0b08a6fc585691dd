/*
 * Carries a video name; it has no setter, so the field is set directly.
 */
package com.privavel.bean;

public class VideoNameEvent {
	public String videoname;

	public String getVideoname() {
		return videoname;
	}
}
