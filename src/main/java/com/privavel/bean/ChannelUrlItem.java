/*
 * Name and path of a channel URL, read through getters or public fields.
 */
package com.privavel.bean;

public class ChannelUrlItem {
	public String name;
	public String path;

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}
}
