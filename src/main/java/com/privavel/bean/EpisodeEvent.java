/*
 * Pairs a VideoInfo with a changed flag, both passed in through the constructor.
 */
package com.privavel.bean;

import com.lanvelor.model.VideoInfo;

/**
 * 选集的时候，VOD EPG的变化
 */
public class EpisodeEvent {
	public VideoInfo videoInfo;
	public boolean isChanged;

	public EpisodeEvent(VideoInfo videoInfo, boolean isChanged) {
		this.videoInfo = videoInfo;
		this.isChanged = isChanged;
	}
}
