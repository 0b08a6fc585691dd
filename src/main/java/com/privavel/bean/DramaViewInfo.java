/*
 * Identifies one playable video by stream id, name, file hash, video id, season and episode, and
 * can be Java-serialized. toString renders every field in a brace-wrapped, comma-separated form
 * for logging.
 */
package com.privavel.bean;

import java.io.Serializable;

public class DramaViewInfo implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	public static final long serialVersionUID = 6972070104445923134L;
	public String streamId;// GNS STREAMID
	public String videoName;
	public String fileHash;// 文件的hash
	public int videoid;// movie的id
	public int season;// 季数
	public String episode;// 集数，电影对应00

	public String getEpisode() {
		return episode;
	}

	public String getFileHash() {
		return fileHash;
	}

	public int getSeason() {
		return season;
	}

	public String getStreamId() {
		return streamId;
	}

	public String getVideoName() {
		return videoName;
	}

	public int getVideoid() {
		return videoid;
	}

	public void setEpisode(String episode) {
		this.episode = episode;
	}

	public void setFileHash(String fileHash) {
		this.fileHash = fileHash;
	}

	public void setSeason(int season) {
		this.season = season;
	}

	public void setStreamId(String streamId) {
		this.streamId = streamId;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoid(int videoid) {
		this.videoid = videoid;
	}

	/**
	 * String fields are quoted and ints are not. With streamId "s1", videoName "v", fileHash "h",
	 * videoid 7, season 1 and episode "02", the result is {streamId='s1', videoName='v',
	 * fileHash='h', videoid=7, season=1, episode='02'}. A null string shows as 'null'.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("{");
		sb.append("streamId='").append(streamId).append('\'');
		sb.append(", videoName='").append(videoName).append('\'');
		sb.append(", fileHash='").append(fileHash).append('\'');
		sb.append(", videoid=").append(videoid);
		sb.append(", season=").append(season);
		sb.append(", episode='").append(episode).append('\'');
		sb.append('}');
		return sb.toString();
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
