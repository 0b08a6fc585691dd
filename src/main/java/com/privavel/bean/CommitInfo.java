/*
 * Serializable snapshot of transfer and DHT counters, with per-stream details one level down: data
 * holds a CommitInfoOfData whose list carries CommitInfoOfStream entries. Every instance field is
 * public with a getter and setter, and toString prints them all, nesting the data text.
 */
package com.privavel.bean;

import java.io.Serializable;

public class CommitInfo implements Serializable {
    /**
     * Explicit, so Java serialization keeps matching earlier serialized forms as long as this
     * value is unchanged.
     */
    public static final long serialVersionUID = -8272198452483406261L;
    /**
     * Stored as an int, not a boolean; the class itself puts no limit on its values.
     */
    public int dhtStarted;
    public int totalDownloadConnectionCount;
    public int downloadCount;
    /**
     * Speeds are int while the byte totals below are long, so the totals can pass the roughly 2.1
     * billion int limit, for instance 3 GB = 3221225472 bytes.
     */
    public int totalDownloadSpeed;
    public int totalUploadSpeed;
    public long totalDownloadedByteCount;
    public long totalUploadedByteCount;
    /**
     * Counts such as this one stay 0 until set, since no constructor fills them.
     */
    public int peersNum;
    public int dhtConnectedNodeNum;
    public int dhtCachedNodeNum;
    public int dhtTorrentNum;
    /**
     * Null until setData is called, and toString then prints data=null.
     */
    public CommitInfoOfData data;

    public CommitInfoOfData getData() {
        return data;
    }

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

    public int getPeersNum() {
        return peersNum;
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

    public void setData(CommitInfoOfData data) {
        this.data = data;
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

    public void setPeersNum(int peersNum) {
        this.peersNum = peersNum;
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

    @Override
    public String toString() {
        // Output starts with CommitInfo{ and lists the fields in declaration order, e.g.
        // CommitInfo{dhtStarted=1, ..., data=CommitInfoOfData{streams=[...]}}.
        return "CommitInfo{" +
               "dhtStarted=" + dhtStarted +
               ", totalDownloadConnectionCount=" + totalDownloadConnectionCount +
               ", downloadCount=" + downloadCount +
               ", totalDownloadSpeed=" + totalDownloadSpeed +
               ", totalUploadSpeed=" + totalUploadSpeed +
               ", totalDownloadedByteCount=" + totalDownloadedByteCount +
               ", totalUploadedByteCount=" + totalUploadedByteCount +
               ", peersNum=" + peersNum +
               ", dhtConnectedNodeNum=" + dhtConnectedNodeNum +
               ", dhtCachedNodeNum=" + dhtCachedNodeNum +
               ", dhtTorrentNum=" + dhtTorrentNum +
               ", data=" + data +
               '}';
    }
}
