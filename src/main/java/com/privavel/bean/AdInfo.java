/*
 * Plain holder for an ad's duration and text, with getters and setters and no checks.
 */
package com.privavel.bean;

public class AdInfo {
	public int duration;
	public String text;

	public int getDuration() {
		return duration;
	}

	public String getText() {
		return text;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setText(String text) {
		this.text = text;
	}
}
