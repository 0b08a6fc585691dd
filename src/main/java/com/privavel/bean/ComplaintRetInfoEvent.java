/*
 * Pairs a ComplaintRetInfo with a description string, both fixed at construction.
 */
package com.privavel.bean;

public class ComplaintRetInfoEvent {
	public ComplaintRetInfo complaintRetInfo;
	public String desc;
	
	public ComplaintRetInfoEvent(ComplaintRetInfo complaintRetInfo, String desc) {
		this.complaintRetInfo = complaintRetInfo;
		this.desc = desc;
	}
}
