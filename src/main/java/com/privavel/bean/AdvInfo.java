/*
 * Plain holder for one advertising entry: the advertising string plus two int values, duration and
 * loop, with public fields and matching getters and setters.
 */
package com.privavel.bean;

public class AdvInfo {
	public String advertising;
	public int duration;
	public int loop;
	public String getAdvertising() {
		return advertising;
	}
	public int getDuration() {
		return duration;
	}
	public int getLoop() {
		return loop;
	}
	public void setAdvertising(String advertising) {
		this.advertising = advertising;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setLoop(int loop) {
		this.loop = loop;
	}
	
	
}
