package com.lanvelor.model;

public class VodHpRecmdResp {
	public VodRecmdDataResp data;
	public int ret_code;
	/**
	 * @return the data
	 */
	public VodRecmdDataResp getData() {
		return data;
	}
	/**
	 * @return the ret_code
	 */
	public int getRet_code() {
		return ret_code;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(VodRecmdDataResp data) {
		this.data = data;
	}
	/**
	 * @param ret_code the ret_code to set
	 */
	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}
	
}
