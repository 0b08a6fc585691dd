/*
 * Describes one episode to play together with its catalog context. The scalar fields identify and
 * locate the episode: video, season, episode number, ep_tag, url, subtitle, p2sp, tracker and file
 * size. dramaInfo, videoInfos, seasonMap and seasonInfos hold the surrounding drama and its
 * episode lists. update refreshes the scalar fields from a VideoInfo, and the two position lookups
 * turn a season or episode into an index within seasonInfos or a seasonMap list. As a
 * Serializable, every referenced object, list and map implementation must itself be serializable
 * when an instance is serialized.
 */
package com.privavel.bean;

import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.VideoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VodIntentInfo implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	public static final long serialVersionUID = 5677612547351131724L;
	public int videoid;
	public int season;
	public int episode;
	public String ep_tag;
	public String url;
	public String subtitle;
	/**
	 * Stored as a String here, while UploadShare keeps its p2sp as a long.
	 */
	public String p2sp;//p2p点
	public String delP2sp;
	public String tracker;
	public int fsize;
	public DramaInfo dramaInfo;
	public List<VideoInfo> videoInfos;
	/**
	 * Keyed by season number; each list holds that season's episodes in the order the position
	 * lookup indexes.
	 */
	public Map<Integer,List<VideoInfo>> seasonMap;
	public List<SeasonInfo> seasonInfos;
	
	public String getDelP2sp() {
		return delP2sp;
	}
	public DramaInfo getDramaInfo() {
		return dramaInfo;
	}
	public String getEpTag() {
		return ep_tag;
	}
	public int getEpisode() {
		return episode;
	}
	/**
	 * Returns the index of the first entry in seasonMap.get(season) whose episode and ep_tag both
	 * match, or -1 when the map is null, the season is absent, or nothing matches. ep_tag must be
	 * non-null whenever that list is non-empty, since equals is called on it. For example, with
	 * the list [(1,"a"), (2,"a"), (2,"b")], getEpisodePosition(s, 2, "b") returns 2.
	 */
	public int getEpisodePosition(int season,int episode,String ep_tag){
		List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
		if(seasonMap != null){
			// season is boxed to an Integer key, so the lookup matches the map's Integer keys by
			// value.
			videoInfos = seasonMap.get(season);
			if(videoInfos != null){
				for(int j=0;j<videoInfos.size();j++){
					if(episode==videoInfos.get(j).getEpisode()&&ep_tag.equals(videoInfos.get(j).getEp_tag())){
						return j;
					}
				}
			}
		}
		return -1;
	}
	public int getFsize() {
		return fsize;
	}
	public String getP2sp() {
		return p2sp;
	}
	public int getSeason() {
		return season;
	}
	public List<SeasonInfo> getSeasonInfos() {
		return seasonInfos;
	}
	public Map<Integer, List<VideoInfo>> getSeasonMap() {
		return seasonMap;
	}
	
	/**
	 * Scans seasonInfos for the first entry with this season number and returns its index, or -1
	 * if the list is null or has no match. For example, for seasons [1, 3, 4],
	 * getSeasonPosition(3) returns 1.
	 */
	public int getSeasonPosition(int season){
		if(seasonInfos != null){
			for(int i=0;i<seasonInfos.size();i++){
				if(season==seasonInfos.get(i).getSeason()){
					return i;
				}
			}
		}
		return -1;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public String getTracker() {
		return tracker;
	}
	public String getUrl() {
		return url;
	}
	public List<VideoInfo> getVideoInfos() {
		return videoInfos;
	}
	public int getVideoid() {
		return videoid;
	}
	public void setDelP2sp(String delP2sp) {
		this.delP2sp = delP2sp;
	}
	public void setDramaInfo(DramaInfo dramaInfo) {
		this.dramaInfo = dramaInfo;
	}
	public void setEpTag(String ep_tag) {
		this.ep_tag = ep_tag;
	}
	public void setEpisode(int episode) {
		this.episode = episode;
	}
	public void setFsize(int fsize) {
		this.fsize = fsize;
	}
	public void setP2sp(String p2sp) {
		this.p2sp = p2sp;
	}
	public void setSeason(int season) {
		this.season = season;
	}
	public void setSeasonInfos(List<SeasonInfo> seasonInfos) {
		this.seasonInfos = seasonInfos;
	}
	public void setSeasonMap(Map<Integer, List<VideoInfo>> seasonMap) {
		this.seasonMap = seasonMap;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setTracker(String tracker) {
		this.tracker = tracker;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVideoInfos(List<VideoInfo> videoInfos) {
		this.videoInfos = videoInfos;
	}
	public void setVideoid(int videoid) {
		this.videoid = videoid;
	}
	
	/**
	 * Builds " videoid season_episode_ep_tag_fsize"; for example, videoid 12, season 1, episode 5,
	 * ep_tag "a" and fsize 300 give " 12 1_5_a_300". A null ep_tag prints as "null".
	 */
	@Override
	public String toString() {
		return new StringBuilder()
				.append(" ")
				.append(videoid)
				.append(" ")
				.append(season)
				.append("_")
				.append(episode)
				.append("_")
				.append(ep_tag)
				.append("_")
				.append(fsize)
				.toString();
	}
	
	/**
	 * A null argument is a no-op. Otherwise it overwrites the ten episode-level fields, taking url
	 * from getP2purl, and leaves dramaInfo, videoInfos, seasonMap and seasonInfos untouched.
	 */
	public void update(VideoInfo videoInfo){
		if(videoInfo == null){
			return ;
		}
		this.videoid = videoInfo.getVideoid();
		this.season = videoInfo.getSeason();
		this.episode = videoInfo.getEpisode();
		this.ep_tag = videoInfo.getEp_tag();
		this.url = videoInfo.getP2purl();
		this.subtitle = videoInfo.getSubtitle();
		this.p2sp = videoInfo.getP2sp();
		this.delP2sp = videoInfo.getDelp2sp();
		this.tracker = videoInfo.getTracker();
		this.fsize = videoInfo.getFsize();
	}
}
