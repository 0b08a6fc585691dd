/*
 * Carries a channel name; it has no setter, so the field is set directly.
 */
package com.privavel.bean;

public class ChannelNameEvent {
	public String channelname;

	public String getChannelname() {
		return channelname;
	}
}
