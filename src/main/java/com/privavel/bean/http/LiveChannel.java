/*
 * Describes one live channel: the naming fields (id, alias, dname, othername, searchname), the
 * display fields (icon, hd, note, order, type), the live url, the catch-up fields (timeshift days,
 * timeshifturl, isrecord, recordid) and the flags hasepg, ismatch and isFav. It only stores and
 * prints values, and its classifyId repeats the field of the same name on LiveCategory.
 */
package com.privavel.bean.http;

import java.io.Serializable;

/**
 * 直播分类频道的数据结构
 */

public class LiveChannel implements Serializable {

   public static final long serialVersionUID = 279054824419180009L;

   /**
    * 别名
    */
   public String alias;
   /**
    * Kept as an int while id is a String, so the two cannot be compared directly.
    */
   public int classifyId;
   public String dname;
   public String hd;
   /** 图标 */
   public String icon;
   /** 节目ID */
   public String id;

   /**
    * isrecord is an int rather than a boolean, and recordid is kept separately beside it.
    */
   public int isrecord;

   public boolean ismatch;
   public String note;
   //排序
   public String order;
   public String othername;
   public int recordid;
   public String searchname;
   //回看天数
   public int timeshift;
   public String type;
   /** 直播地址 */
   public String url;
   //回看地址
   public String timeshifturl;
   /**
    * False by default, like ismatch and isFav.
    */
   public boolean hasepg;
   //是否收藏
   public boolean isFav;

   public String getAlias() {
      return alias;
   }

   public int getClassifyId() {
      return classifyId;
   }

   public String getDname() {
      return dname;
   }

   public String getHd() {
      return hd;
   }

   public String getIcon() {
      return icon;
   }

   public String getId() {
      return id;
   }

   public int getIsrecord() {
      return isrecord;
   }

   public String getNote() {
      return note;
   }

   /**
    * order is text, so sorting by it compares strings: "10" sorts before "9".
    */
   public String getOrder() {
      return order;
   }

   public String getOthername() {
      return othername;
   }

   public int getRecordid() {
      return recordid;
   }

   public String getSearchname() {
      return searchname;
   }

   /**
    * Returns the number of catch-up days as stored, which is 0 when never set.
    */
   public int getTimeshift() {
      return timeshift;
   }

   public String getTimeshifturl() {
      return timeshifturl;
   }

   public String getType() {
      return type;
   }

   public String getUrl() {
      return url;
   }

   /**
    * Shares its name with the field isFav; the matching setter is setFav, not setIsFav.
    */
   public boolean isFav() {
      return isFav;
   }

   public boolean isHasepg() {
      return hasepg;
   }

   /**
    * Named isIsmatch because the boolean field is already called ismatch.
    */
   public boolean isIsmatch() {
      return ismatch;
   }

   public void setAlias(String alias) {
      this.alias = alias;
   }

   public void setClassifyId(int classifyId) {
      this.classifyId = classifyId;
   }

   public void setDname(String dname) {
      this.dname = dname;
   }

   public void setFav(boolean fav) {
      isFav = fav;
   }

   public void setHasepg(boolean hasepg) {
      this.hasepg = hasepg;
   }

   public void setHd(String hd) {
      this.hd = hd;
   }

   public void setIcon(String icon) {
      this.icon = icon;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setIsmatch(boolean ismatch) {
      this.ismatch = ismatch;
   }

   public void setIsrecord(int isrecord) {
      this.isrecord = isrecord;
   }

   public void setNote(String note) {
      this.note = note;
   }

   public void setOrder(String order) {
      this.order = order;
   }

   public void setOthername(String othername) {
      this.othername = othername;
   }

   public void setRecordid(int recordid) {
      this.recordid = recordid;
   }

   public void setSearchname(String searchname) {
      this.searchname = searchname;
   }

   public void setTimeshift(int timeshift) {
      this.timeshift = timeshift;
   }

   public void setTimeshifturl(String timeshifturl) {
      this.timeshifturl = timeshifturl;
   }

   public void setType(String type) {
      this.type = type;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   @Override
   public String toString() {
      // Lists every field in an order that differs from the declarations, with othername and
      // searchname last, and null strings print as 'null'.
      return "LiveChannel{" +
              "classifyId=" + classifyId +
              ", alias='" + alias + '\'' +
              ", dname='" + dname + '\'' +
              ", hd='" + hd + '\'' +
              ", icon='" + icon + '\'' +
              ", id='" + id + '\'' +
              ", isrecord=" + isrecord +
              ", ismatch=" + ismatch +
              ", note='" + note + '\'' +
              ", order='" + order + '\'' +
              ", recordid=" + recordid +
              ", timeshift=" + timeshift +
              ", type='" + type + '\'' +
              ", url='" + url + '\'' +
              ", timeshifturl='" + timeshifturl + '\'' +
              ", hasepg=" + hasepg +
              ", isFav=" + isFav +
              ", othername='" + othername + '\'' +
              ", searchname='" + searchname + '\'' +
              '}';
   }
}
