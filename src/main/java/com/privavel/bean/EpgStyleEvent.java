/*
 * Pairs an EpgStyleInfo with a flag telling whether the style changed.
 */
package com.privavel.bean;

// EPG VOD 样式改变
public class EpgStyleEvent {
	public EpgStyleInfo info;
	public boolean isChanged;

	public EpgStyleEvent(EpgStyleInfo info, boolean isChanged) {
		this.info = info;
		this.isChanged = isChanged;
	}
}
