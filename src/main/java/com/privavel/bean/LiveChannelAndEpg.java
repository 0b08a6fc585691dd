/*
 * Bundles a live channel, its EpgInfo, a date string, and the channel's positions in the category
 * list and in the channel list.
 */
package com.privavel.bean;

import com.privavel.bean.http.LiveChannel;

/**
 * 保存直播频道、EPG, 和位置
 */
public class LiveChannelAndEpg {

	public LiveChannel liveChannelInfo;
	public EpgInfo epgInfo;
	public int liveChannelPosition;
	public int catePosition;
	public String date;

	/**
	 * The arguments run date, catePosition, liveChannelPosition, unlike the field order. Both
	 * positions are ints, so swapping them still compiles.
	 */
	public LiveChannelAndEpg(LiveChannel liveChannel, EpgInfo epgInfo, String date, int catePosition, int liveChannelPosition) {
		this.liveChannelInfo = liveChannel;
		this.epgInfo = epgInfo;
		this.date = date;
		this.catePosition = catePosition;
		this.liveChannelPosition = liveChannelPosition;
	}


}
