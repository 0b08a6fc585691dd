/*
 * Response wrapper pairing a numeric ret_code with a UserInfo payload through public fields and
 * accessors.
 */
package com.lanvelor.model;

public class UserResp {
	public UserInfo data;
	public int ret_code;
	public UserInfo getData() {
		return data;
	}
	public int getRet_code() {
		return ret_code;
	}
	public void setData(UserInfo data) {
		this.data = data;
	}
	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}
}
