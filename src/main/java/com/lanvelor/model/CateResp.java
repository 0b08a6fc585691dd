/*
 * Response wrapper pairing a numeric ret_code with a list of VodCateInfo entries as its payload,
 * through public fields and accessors.
 */
package com.lanvelor.model;

import java.util.List;

public class CateResp {
	public List<VodCateInfo> data;
	public int ret_code;
	public List<VodCateInfo> getData() {
		return data;
	}
	public int getRet_code() {
		return ret_code;
	}
	public void setData(List<VodCateInfo> data) {
		this.data = data;
	}
	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}
}
