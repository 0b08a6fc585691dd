/*
 * Response wrapper pairing a numeric ret_code with a DramaRating payload through public fields and
 * accessors.
 */
package com.lanvelor.model;

public class DramaRatingResp {
	public DramaRating data;
	public int ret_code;
	public DramaRating getData() {
		return data;
	}
	public int getRet_code() {
		return ret_code;
	}
	public void setData(DramaRating data) {
		this.data = data;
	}
	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}
}
