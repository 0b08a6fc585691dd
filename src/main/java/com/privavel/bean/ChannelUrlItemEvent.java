/*
 * Bundles a ChannelUrlItem with a path position and a changed flag, all set once in the
 * constructor.
 */
package com.privavel.bean;

public class ChannelUrlItemEvent {
	public ChannelUrlItem channelUrlItem;
	public int pathPos;
	public boolean isChanged;
	
	public ChannelUrlItemEvent(ChannelUrlItem channelUrlItem, int pathPos, boolean isChanged) {
		this.channelUrlItem = channelUrlItem;
		this.pathPos = pathPos;
		this.isChanged = isChanged;
	}
}
