/*
 * Response wrapper whose payload is a single string rather than an object, held alongside the
 * numeric ret_code.
 */
package com.lanvelor.model;

public class VodDramaViewResp {
	public String data;
	public int ret_code;
	public String getData() {
		return data;
	}
	public int getRet_code() {
		return ret_code;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}
}
