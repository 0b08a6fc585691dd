/*
 * Keeps the values listed in the sample below, plus reason, all as String with plain getters and
 * setters and no parsing. Numeric-looking values such as byterate and filesize stay as text, so a
 * caller needing a number must parse it and handle null or non-numeric content.
 */
package com.privavel.bean;

public class ForceTVChannelInfo {
	/**
	 *  ret : 200
	 id : 151523361702765
	 byterate : 886
	 op_clock_used : 19
	 download_flowkbps : 12.6
	 filesize : 1976008
	 vod : tv7605
	 */

	public String ret;
	public String id;
	public String byterate;
	public String op_clock_used;
	public String download_flowkbps;
	public String filesize;
	public String vod;
	/**
	 * Not part of the sample above; like every field here, it stays null until set.
	 */
	public String reason;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getByterate() {
		return byterate;
	}

	public void setByterate(String byterate) {
		this.byterate = byterate;
	}

	public String getOp_clock_used() {
		return op_clock_used;
	}

	public void setOp_clock_used(String op_clock_used) {
		this.op_clock_used = op_clock_used;
	}

	public String getDownload_flowkbps() {
		return download_flowkbps;
	}

	public void setDownload_flowkbps(String download_flowkbps) {
		this.download_flowkbps = download_flowkbps;
	}

	public String getFilesize() {
		return filesize;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public String getVod() {
		return vod;
	}

	public void setVod(String vod) {
		this.vod = vod;
	}
}
