/*
 * Response wrapper pairing a numeric ret_code with a CateDramaInfo payload, both held in public
 * fields with plain accessors.
 */
package com.lanvelor.model;

public class CateDramaResp {
	public CateDramaInfo data;
	public int ret_code;
	public CateDramaInfo getData() {
		return data;
	}
	public int getRet_code() {
		return ret_code;
	}
	public void setData(CateDramaInfo data) {
		this.data = data;
	}
	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}
	
}
