/*
 * Holds one AdvInfo, given at construction, as a single event object.
 */
package com.privavel.bean;

public class AdEvent {
	
	public AdvInfo advInfo;
	
	public AdEvent(AdvInfo info) {
		advInfo = info;
	}
	
}
