/*
 * Serializable per-stream record in a CommitInfo report. It holds identifiers for the stream and
 * file, a status code, and the video's name, id, season and episode. It also holds byte totals for
 * the video overall and for the peers and udp groups, a single p2sp count, and address strings for
 * peers, p2sp and udp. Fields are public with getters and setters, and toString prints them all in
 * declaration order.
 */
package com.privavel.bean;

import java.io.Serializable;

public class CommitInfoOfStream implements Serializable{
    /**
     * Explicit serialization id; changing it stops earlier serialized records from being read
     * back.
     */
    public static final long serialVersionUID = 933890176961009640L;
    public String streamId;
    public String fileHash;
    /**
     * An int code that the class neither restricts nor interprets.
     */
    public int videoStatus;
    public String videoName;
    /**
     * Byte totals are long because an int tops out near 2.1 GB; a 4 GB video, for example, is
     * 4294967296 bytes.
     */
    public long videoTotalDownloadedByte;
    public long videoTotalUploadedByte;
    public long peersTotalDownloadedByte;
    public long peersTotalUploadedByte;
    /**
     * A single String, not a list, so it carries whatever one value the caller puts in.
     */
    public String peersIp;
    /**
     * Unlike the peers and udp groups, p2sp has one long value and no upload/download split.
     */
    public long p2sp;
    public String p2spIp;
    public long udpTotalDownloadedByte;
    public long udpTotalUploadedByte;
    public String udpIp;
    /**
     * videoid and season are int while episode is a String, the same split CommitBuffering uses.
     */
    public int videoid;
    public int season;
    public String episode;

    public String getStreamId() {
        return streamId;
    }

    public String getFileHash() {
        return fileHash;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public String getVideoName() {
        return videoName;
    }

    public long getVideoTotalDownloadedByte() {
        return videoTotalDownloadedByte;
    }

    public long getVideoTotalUploadedByte() {
        return videoTotalUploadedByte;
    }

    public long getPeersTotalDownloadedByte() {
        return peersTotalDownloadedByte;
    }

    public long getPeersTotalUploadedByte() {
        return peersTotalUploadedByte;
    }

    public String getPeersIp() {
        return peersIp;
    }

    public long getP2sp() {
        return p2sp;
    }

    public String getP2spIp() {
        return p2spIp;
    }

    public long getUdpTotalDownloadedByte() {
        return udpTotalDownloadedByte;
    }

    public long getUdpTotalUploadedByte() {
        return udpTotalUploadedByte;
    }

    public String getUdpIp() {
        return udpIp;
    }

    public int getSeason() {
        return season;
    }

    public String getEpisode() {
        return episode;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoTotalDownloadedByte(long videoTotalDownloadedByte) {
        this.videoTotalDownloadedByte = videoTotalDownloadedByte;
    }

    public void setVideoTotalUploadedByte(long videoTotalUploadedByte) {
        this.videoTotalUploadedByte = videoTotalUploadedByte;
    }

    public void setPeersTotalDownloadedByte(long peersTotalDownloadedByte) {
        this.peersTotalDownloadedByte = peersTotalDownloadedByte;
    }

    public void setPeersTotalUploadedByte(long peersTotalUploadedByte) {
        this.peersTotalUploadedByte = peersTotalUploadedByte;
    }

    public void setPeersIp(String peersIp) {
        this.peersIp = peersIp;
    }

    public void setP2sp(long p2sp) {
        this.p2sp = p2sp;
    }

    public void setP2spIp(String p2spIp) {
        this.p2spIp = p2spIp;
    }

    public void setUdpTotalDownloadedByte(long udpTotalDownloadedByte) {
        this.udpTotalDownloadedByte = udpTotalDownloadedByte;
    }

    public void setUdpTotalUploadedByte(long udpTotalUploadedByte) {
        this.udpTotalUploadedByte = udpTotalUploadedByte;
    }

    public void setUdpIp(String udpIp) {
        this.udpIp = udpIp;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    @Override
    public String toString() {
        // Quotes the String fields and also the int videoid and season, e.g. videoid='42',
        // season='1', while the long counters and videoStatus print bare; null strings appear as
        // 'null'.
        return "CommitInfoOfStream{" +
               "streamId='" + streamId + '\'' +
               ", fileHash='" + fileHash + '\'' +
               ", videoStatus=" + videoStatus +
               ", videoName='" + videoName + '\'' +
               ", videoTotalDownloadedByte=" + videoTotalDownloadedByte +
               ", videoTotalUploadedByte=" + videoTotalUploadedByte +
               ", peersTotalDownloadedByte=" + peersTotalDownloadedByte +
               ", peersTotalUploadedByte=" + peersTotalUploadedByte +
               ", peersIp='" + peersIp + '\'' +
               ", p2sp=" + p2sp +
               ", p2spIp='" + p2spIp + '\'' +
               ", udpTotalDownloadedByte=" + udpTotalDownloadedByte +
               ", udpTotalUploadedByte=" + udpTotalUploadedByte +
               ", udpIp='" + udpIp + '\'' +
               ", videoid='" + videoid + '\'' +
               ", season='" + season + '\'' +
               ", episode='" + episode + '\'' +
               '}';
    }
}
