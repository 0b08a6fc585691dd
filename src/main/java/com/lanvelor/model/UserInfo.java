/*
 * Account data made of a user name and an integer vdays count, held in public fields with plain
 * accessors.
 */
package com.lanvelor.model;

public class UserInfo {
	public String username;
	public int vdays;
	public String getUsername() {
		return username;
	}
	public int getVdays() {
		return vdays;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setVdays(int vdays) {
		this.vdays = vdays;
	}
}
