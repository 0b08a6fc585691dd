/*
 * Response wrapper pairing a numeric ret_code with a DramaListResp payload that holds a drama list
 * and its type string.
 */
package com.lanvelor.model;

public class DramaResp {
	public DramaListResp data;
	public int ret_code;
	public DramaListResp getData() {
		return data;
	}
	public int getRet_code() {
		return ret_code;
	}
	public void setData(DramaListResp data) {
		this.data = data;
	}
	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}
	
}
