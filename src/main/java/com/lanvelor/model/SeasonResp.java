/*
 * Response wrapper pairing a numeric ret_code with a DramaVideoResp payload that describes one
 * drama and its videos.
 */
package com.lanvelor.model;

public class SeasonResp {
	public DramaVideoResp data;
	public int ret_code;
	public DramaVideoResp getData() {
		return data;
	}
	public int getRet_code() {
		return ret_code;
	}
	public void setData(DramaVideoResp data) {
		this.data = data;
	}
	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}
}
