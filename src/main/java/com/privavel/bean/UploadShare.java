/*
 * Holds one snapshot of transfer statistics: live speeds and connection counts, cumulative byte
 * totals, DHT node figures, per-video and per-peer traffic, and the stream, file and episode
 * identity they belong to. The afinal @Table annotation maps it to a table named UploadShare with
 * id as the key, and Parcelable lets it cross process or component boundaries. writeToParcel and
 * CREATOR must walk the fields in the same fixed order, because a Parcel is read back by position.
 * cleanData resets the live counters in place, and its two flags decide whether the cumulative
 * totals and the stream/video fields are wiped as well.
 */
package com.privavel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "UploadShare")
public class UploadShare implements Parcelable {

	/**
	 * Rebuilds an instance by reading values in exactly the order writeToParcel writes them.
	 * Adding, removing or reordering a field on only one side shifts every later read, so the next
	 * value lands in the wrong field or is read with the wrong width, for example a long read
	 * where an int was written.
	 */
	public static final Creator<UploadShare> CREATOR = new Creator<UploadShare>() {
		@Override
		public UploadShare createFromParcel(Parcel parcel) {
			// Starts from the no-arg constructor and fills the public fields directly, so no
			// setter logic runs during unparceling.
			UploadShare uploadShare = new UploadShare();
			uploadShare.id = parcel.readInt();
			uploadShare.dhtStarted = parcel.readInt();
			uploadShare.totalDownloadConnectionCount = parcel.readInt();
			uploadShare.downloadCount = parcel.readInt();
			uploadShare.totalDownloadSpeed = parcel.readInt();
			uploadShare.totalUploadSpeed = parcel.readInt();
			uploadShare.totalDownloadedByteCount = parcel.readLong();
			uploadShare.totalUploadedByteCount = parcel.readLong();
			uploadShare.peersNum = parcel.readInt();
			uploadShare.dhtConnectedNodeNum = parcel.readInt();
			uploadShare.dhtCachedNodeNum = parcel.readInt();
			uploadShare.dhtTorrentNum = parcel.readInt();
			// String fields come back null when null was written, so streamId, videoName, the IP
			// strings, fileHash and episode may be null after a round trip.
			uploadShare.streamId = parcel.readString();
			uploadShare.videoStatus = parcel.readInt();
			uploadShare.videoName = parcel.readString();
			uploadShare.videoTotalDownloadedByte = parcel.readLong();
			uploadShare.videoTotalUploadedByte = parcel.readLong();
			uploadShare.peersTotalDownloadedByte = parcel.readLong();
			uploadShare.peersTotalUploadedByte = parcel.readLong();
			uploadShare.peersIp = parcel.readString();
			uploadShare.p2sp = parcel.readLong();
			uploadShare.p2spIp = parcel.readString();
			uploadShare.udpTotalDownloadedByte = parcel.readLong();
			uploadShare.udpTotalUploadedByte = parcel.readLong();
			uploadShare.udpIp = parcel.readString();
			uploadShare.fileHash = parcel.readString();
			uploadShare.videoid = parcel.readInt();
			uploadShare.season = parcel.readInt();
			uploadShare.episode = parcel.readString();
			return uploadShare;
		}

		@Override
		public UploadShare[] newArray(int size) {
			// Returns a sized array whose slots are all null; the Parcel machinery fills them.
			return new UploadShare[size];
		}
	};
	/**
	 * Marks id as the primary-key column for afinal's mapping of this class.
	 */
	@Id
	public int id;

	public int dhtStarted;

	public int totalDownloadConnectionCount;

	public int downloadCount;

	public int totalDownloadSpeed;

	public int totalUploadSpeed;

	public long totalDownloadedByteCount;

	public long totalUploadedByteCount;

	public int peersNum;

	public int dhtConnectedNodeNum;

	public int dhtCachedNodeNum;

	public int dhtTorrentNum;

	public String streamId;

	public int videoStatus;

	public String videoName;

	/**
	 * The video, peer and udp byte counters are longs and are cleared only by cleanData with
	 * isClear set, never by the unclear flag.
	 */
	public long videoTotalDownloadedByte; //当前视频的下载量 Byte
	public long videoTotalUploadedByte; //当前视频的上传量 Byte

	public long peersTotalDownloadedByte; //当前vod视频P2P的下载量 Byte
	public long peersTotalUploadedByte; //当前vod视频P2P的上传量 Byte
	
	public String peersIp;
	
	/**
	 * Unlike p2spIp beside it, p2sp is a long and travels through writeLong/readLong.
	 */
	public long p2sp;
	public String p2spIp;
	
	public long udpTotalDownloadedByte;
	public long udpTotalUploadedByte;
    public String udpIp;
	
	public String fileHash;
	
	/**
	 * videoid, season and episode are parceled and printed, but cleanData never resets them under
	 * either flag.
	 */
	public int videoid;
	public int season;
	public String episode;

	/**
	 * CREATOR needs this no-arg constructor to build each instance before filling it.
	 */
	public UploadShare() {
	}

	/**
	 * Always zeroes the speed, connection, download, peer and DHT counters. unclear additionally
	 * zeroes the two cumulative byte totals, and isClear resets the stream/video strings to ""
	 * (not null) and their byte counters to 0. For example, cleanData(false, true) keeps
	 * totalDownloadedByteCount but sets videoName to "". id, videoid, season and episode survive
	 * every call.
	 */
	public void cleanData(boolean unclear, boolean isClear) {
		dhtStarted = 0;
		totalDownloadConnectionCount = 0;
		downloadCount = 0;
		totalDownloadSpeed = 0;
		totalUploadSpeed = 0;
		// Only with unclear set are the running byte totals lost; with it false they keep growing
		// across resets.
		if (unclear) {
			totalDownloadedByteCount = 0;
			totalUploadedByteCount = 0;
		}
		peersNum = 0;
		dhtConnectedNodeNum = 0;
		dhtCachedNodeNum = 0;
		dhtTorrentNum = 0;
		// Strings become "" here rather than null, so code that reads them after a reset can
		// compare without null checks. A parceled copy still carries null where null was set
		// another way.
		if (isClear) {
			streamId = "";
			videoStatus = 0;
			videoName = "";
			videoTotalDownloadedByte = 0;
			videoTotalUploadedByte = 0;
			peersTotalDownloadedByte = 0;
			peersTotalUploadedByte = 0;
			peersIp = "";
			p2sp = 0;
			p2spIp = "";
			udpTotalDownloadedByte = 0;
			udpTotalUploadedByte = 0;
			udpIp = "";
			fileHash = "";
		}

	}

	/**
	 * Plain accessors and mutators; because every field is also public, callers can and do bypass
	 * them, as CREATOR does.
	 */
	public int getDhtCachedNodeNum() {
		return dhtCachedNodeNum;
	}

	public int getDhtConnectedNodeNum() {
		return dhtConnectedNodeNum;
	}

	public int getDhtStarted() {
		return dhtStarted;
	}

	public int getDhtTorrentNum() {
		return dhtTorrentNum;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public String getEpisode() {
		return episode;
	}

	public String getFileHash() {
		return fileHash;
	}

	public int getId() {
		return id;
	}

	public long getP2sp() {
		return p2sp;
	}

	public String getP2spIp() {
		return p2spIp;
	}

	public String getPeersIp() {
		return peersIp;
	}

	public int getPeersNum() {
		return peersNum;
	}

	public long getPeersTotalDownloadedByte() {
		return peersTotalDownloadedByte;
	}

	public long getPeersTotalUploadedByte() {
		return peersTotalUploadedByte;
	}

	public int getSeason() {
		return season;
	}

	public String getStreamId() {
		return streamId;
	}

	public int getTotalDownloadConnectionCount() {
		return totalDownloadConnectionCount;
	}

	public int getTotalDownloadSpeed() {
		return totalDownloadSpeed;
	}

	public long getTotalDownloadedByteCount() {
		return totalDownloadedByteCount;
	}

	public int getTotalUploadSpeed() {
		return totalUploadSpeed;
	}

	public long getTotalUploadedByteCount() {
		return totalUploadedByteCount;
	}

	public String getUdpIp() {
		return udpIp;
	}

	public long getUdpTotalDownloadedByte() {
		return udpTotalDownloadedByte;
	}

	public long getUdpTotalUploadedByte() {
		return udpTotalUploadedByte;
	}

	public String getVideoName() {
		return videoName;
	}

	public int getVideoStatus() {
		return videoStatus;
	}

	public long getVideoTotalDownloadedByte() {
		return videoTotalDownloadedByte;
	}

	public long getVideoTotalUploadedByte() {
		return videoTotalUploadedByte;
	}

	public int getVideoid() {
		return videoid;
	}

	public void setDhtCachedNodeNum(int dhtCachedNodeNum) {
		this.dhtCachedNodeNum = dhtCachedNodeNum;
	}

	public void setDhtConnectedNodeNum(int dhtConnectedNodeNum) {
		this.dhtConnectedNodeNum = dhtConnectedNodeNum;
	}

	public void setDhtStarted(int dhtStarted) {
		this.dhtStarted = dhtStarted;
	}

	public void setDhtTorrentNum(int dhtTorrentNum) {
		this.dhtTorrentNum = dhtTorrentNum;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setEpisode(String episode) {
		this.episode = episode;
	}

	public void setFileHash(String fileHash) {
		this.fileHash = fileHash;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setP2sp(long p2sp) {
		this.p2sp = p2sp;
	}

	public void setP2spIp(String p2spIp) {
		this.p2spIp = p2spIp;
	}

	public void setPeersIp(String peersIp) {
		this.peersIp = peersIp;
	}

	public void setPeersNum(int peersNum) {
		this.peersNum = peersNum;
	}

	public void setPeersTotalDownloadedByte(long peersTotalDownloadedByte) {
		this.peersTotalDownloadedByte = peersTotalDownloadedByte;
	}

	public void setPeersTotalUploadedByte(long peersTotalUploadedByte) {
		this.peersTotalUploadedByte = peersTotalUploadedByte;
	}

	public void setSeason(int season) {
		this.season = season;
	}

	public void setStreamId(String streamId) {
		this.streamId = streamId;
	}

	public void setTotalDownloadConnectionCount(int totalDownloadConnectionCount) {
		this.totalDownloadConnectionCount = totalDownloadConnectionCount;
	}

	public void setTotalDownloadSpeed(int totalDownloadSpeed) {
		this.totalDownloadSpeed = totalDownloadSpeed;
	}

	public void setTotalDownloadedByteCount(long totalDownloadedByteCount) {
		this.totalDownloadedByteCount = totalDownloadedByteCount;
	}

	public void setTotalUploadSpeed(int totalUploadSpeed) {
		this.totalUploadSpeed = totalUploadSpeed;
	}

	public void setTotalUploadedByteCount(long totalUploadedByteCount) {
		this.totalUploadedByteCount = totalUploadedByteCount;
	}

	public void setUdpIp(String udpIp) {
		this.udpIp = udpIp;
	}

	public void setUdpTotalDownloadedByte(long udpTotalDownloadedByte) {
		this.udpTotalDownloadedByte = udpTotalDownloadedByte;
	}

	public void setUdpTotalUploadedByte(long udpTotalUploadedByte) {
		this.udpTotalUploadedByte = udpTotalUploadedByte;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoStatus(int videoStatus) {
		this.videoStatus = videoStatus;
	}

	public void setVideoTotalDownloadedByte(long videoTotalDownloadedByte) {
		this.videoTotalDownloadedByte = videoTotalDownloadedByte;
	}

	public void setVideoTotalUploadedByte(long videoTotalUploadedByte) {
		this.videoTotalUploadedByte = videoTotalUploadedByte;
	}

	public void setVideoid(int videoid) {
		this.videoid = videoid;
	}

	/**
	 * Prints the identity and traffic fields with short mixed-language labels and leaves out the
	 * speeds, connection and peer counts and all DHT figures. videoid and season are ints but are
	 * wrapped in quotes like the strings.
	 */
	@Override
	public String toString() {
		return "UploadShare{" +
				"id=" + id +
				", K下载=" + totalDownloadedByteCount +
				", K上传=" + totalUploadedByteCount +
				", v下载=" + videoTotalDownloadedByte +
				", v上传=" + videoTotalUploadedByte +
				", peer下载=" + peersTotalDownloadedByte +
				", peer上传=" + peersTotalUploadedByte +
				", peersIp='" + peersIp + '\'' +
				", p2sp=" + p2sp +
				", p2spIp='" + p2spIp + '\'' +
				", udp下载=" + udpTotalDownloadedByte +
				", udp上传=" + udpTotalUploadedByte +
				", udpIp='" + udpIp + '\'' +
				", fileHash='" + fileHash + '\'' +
				", streamId='" + streamId + '\'' +
				", videoStatus=" + videoStatus +
				", videoName='" + videoName + '\'' +
				", videoid='" + videoid + '\'' +
				", season='" + season + '\'' +
				", episode='" + episode + '\'' +
				'}';
	}

	/**
	 * Returns 0 because the parcel carries only primitives and strings, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is the contract CREATOR reads back; flags is ignored, so the output is
	 * the same whatever flags are passed.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(dhtStarted);
		dest.writeInt(totalDownloadConnectionCount);
		dest.writeInt(downloadCount);
		dest.writeInt(totalDownloadSpeed);
		dest.writeInt(totalUploadSpeed);
		dest.writeLong(totalDownloadedByteCount);
		dest.writeLong(totalUploadedByteCount);
		dest.writeInt(peersNum);
		dest.writeInt(dhtConnectedNodeNum);
		dest.writeInt(dhtCachedNodeNum);
		dest.writeInt(dhtTorrentNum);
		// writeString accepts null, so unset string fields are parceled as null rather than
		// failing.
		dest.writeString(streamId);
		dest.writeInt(videoStatus);
		dest.writeString(videoName);
		dest.writeLong(videoTotalDownloadedByte);
		dest.writeLong(videoTotalUploadedByte);
		dest.writeLong(peersTotalDownloadedByte);
		dest.writeLong(peersTotalUploadedByte);
		dest.writeString(peersIp);
		dest.writeLong(p2sp);
		dest.writeString(p2spIp);
		dest.writeLong(udpTotalDownloadedByte);
		dest.writeLong(udpTotalUploadedByte);
		dest.writeString(udpIp);
		dest.writeString(fileHash);
		dest.writeInt(videoid);
		dest.writeInt(season);
		dest.writeString(episode);
	}
}
