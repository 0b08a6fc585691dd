/*
 * Response wrapper pairing a numeric ret_code with a VodFilterDataResp that holds the category,
 * release date and region lists.
 */
package com.lanvelor.model;

public class VodFilterResp {
	public VodFilterDataResp data;
	public int ret_code;
	public VodFilterDataResp getData() {
		return data;
	}
	public int getRet_code() {
		return ret_code;
	}
	public void setData(VodFilterDataResp data) {
		this.data = data;
	}
	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}
	
}
