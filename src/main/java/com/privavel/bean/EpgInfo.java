/*
 * Holds one channel's programme guide: channel name, creation time, timezone, an id and the list
 * of EpgItem entries. It is Java-serializable together with those items.
 */
package com.privavel.bean;

import java.io.Serializable;
import java.util.List;

public class EpgInfo implements Serializable {
	public static final long serialVersionUID = 8740151630274450866L;

		public String channelName;
		public String createtime;
		public String timezone;
		/**
		 * This is a boxed Integer, so it may be null, and unboxing a null from getId into an int
		 * throws NullPointerException.
		 */
		public Integer id;
		public List<EpgItem> epgList;

		public String getChannelName() {
			return channelName;
		}

		/**
		 * The accessors are named CreateTime while the field is createtime, so code matching by
		 * field name and code matching by accessor name see different keys.
		 */
		public String getCreateTime() {
			return createtime;
		}

		public List<EpgItem> getEpgList() {
			return epgList;
		}

		public Integer getId() {
			return id;
		}

		public String getTimezone() {
			return timezone;
		}

		public void setChannelName(String channelName) {
			this.channelName = channelName;
		}

		public void setCreateTime(String createtime) {
			this.createtime = createtime;
		}

		public void setEpgList(List<EpgItem> epgList) {
			this.epgList = epgList;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public void setTimezone(String timezone) {
			this.timezone = timezone;
		}

}
