/*
 * Groups a list of EpgItem entries under one position index.
 */
package com.privavel.bean;

import java.util.List;

public class EpgItemHor {

	public int position;
	public List<EpgItem> epgitems;

	public List<EpgItem> getEpgitems() {
		return epgitems;
	}

	public int getPosition() {
		return position;
	}

	public void setEpgitems(List<EpgItem> epgitems) {
		this.epgitems = epgitems;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	/**
	 * Position 2 gives " 2 " followed by the list's own toString; a null list prints as null.
	 */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append(" ").append(position).append(" ").append(epgitems);
		return s.toString();
	}
}
