/*
 * Enumerates named states, each with a short text name and a negative index; fromInteger and
 * getName(int) turn an index back into a constant or its name.
 */
package com.privavel.bean;

public enum Buffering {
	AUTH("dev_auth", -1),
	TVBUS("tvbus", -2),
	LIVE_LIST("live_list", -3),
	DECRYPT_ERROR("decrypt", -4),
	PARSE_ERROR("parse", -5),
	DOWNLOAD_TORRENT("download_torrent", -6),
	ON_PREPARED("prepared", -7),
	ON_SEEK("seek", -8),
	ON_BUFFERING("buffering", -9),
	ON_SWITCH_RESOURCE("switch_src", -10),
	ON_BT_ERR("bt_err",-11),
	TVBUS_HLS_LAST_CONN("tvbus_hls_last_conn",-12),
	TVBUS_ON_PREPARED("tvbus_prepared",-13),
	TVBUS_BUFFER("tvbus_buffer",-14),
	 
	UNKNOWN("unknown", -999);
	
	
	

	/**
	 * Separate int constants that take no part in the index mapping below.
	 */
	public static final int LIVE = 0;
	public static final int VOD = 1;
	public static final int PLAYBACK = 2;

	public static final int ALL = 9;

	/**
	 * This field is not Enum.name(): AUTH.name() gives AUTH, while AUTH.name and getName() give
	 * dev_auth.
	 */
	public String name;
	
	public int index;

	Buffering(String name, int index) {
		this.name = name;
		this.index = index;
	}

	/**
	 * Fixed switch over -1 to -14. Any other value, including -999, falls through to UNKNOWN, so
	 * the result is never null.
	 */
	public static Buffering fromInteger(int index) {
		switch (index) {
		case -1:
			return AUTH;
		case -2:
			return TVBUS;
		case -3:
			return LIVE_LIST;
		case -4:
			return DECRYPT_ERROR;
		case -5:
			return PARSE_ERROR;
		case -6:
			return DOWNLOAD_TORRENT;
		case -7:
			return ON_PREPARED;
		case -8:
			return ON_SEEK;
		case -9:
			return ON_BUFFERING;
		case -10:
			return ON_SWITCH_RESOURCE;
		case -11:
			return ON_BT_ERR;
		case -12:
			return TVBUS_HLS_LAST_CONN;
		case -13:
			return TVBUS_ON_PREPARED;
		case -14:
			return TVBUS_BUFFER;
		}
		return UNKNOWN;
	}
	/**
	 * Scans values() for a matching index and, unlike fromInteger, returns null for unmatched
	 * numbers such as 0.
	 */
	public static String getName(int index){
		Buffering[] bufferings = Buffering.values();
		for(Buffering buffering:bufferings){
			if(index==buffering.getIndex()){
				return buffering.getName();
			}
		}
		return null;
	}


	public int getIndex() {
		return index;
	}

	/**
	 * Changes the field on the single shared constant, so getName(int) sees the new value while
	 * fromInteger keeps its fixed mapping.
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
