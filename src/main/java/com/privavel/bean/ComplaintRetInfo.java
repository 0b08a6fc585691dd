/*
 * Complaint result code and message, both held as strings, with getters and setters.
 */
package com.privavel.bean;

public class ComplaintRetInfo {
	public String code;
	public String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
