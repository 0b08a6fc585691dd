/*
 * Describes one episode entry: its number and season as text, a playback url, the p2sp, delP2sp
 * and tracker strings, and an int fsize. It only stores values, and nothing checks or derives
 * them.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class EpInfo implements Serializable {

   public static final long serialVersionUID = 1923388539648653012L;

   public String num;
   public String season;   //第几季
   public String url;
   public String p2sp;
   public String delP2sp;
   public String tracker;
   /**
    * Stored as an int, so it holds at most 2,147,483,647, and a larger size cannot be represented
    * here.
    */
   public int fsize;

   public String getDelP2sp() {
      return delP2sp;
   }

   public int getFsize() {
      return fsize;
   }

   public String getNum() {
      return num;
   }

   public String getP2sp() {
      return p2sp;
   }

   public String getSeason() {
      return season;
   }

   public String getTracker() {
      return tracker;
   }

   public String getUrl() {
      return url;
   }

   public void setDelP2sp(String delP2sp) {
      this.delP2sp = delP2sp;
   }

   public void setFsize(int fsize) {
      this.fsize = fsize;
   }

   public void setNum(String num) {
      this.num = num;
   }

   public void setP2sp(String p2sp) {
      this.p2sp = p2sp;
   }

   public void setSeason(String season) {
      this.season = season;
   }

   public void setTracker(String tracker) {
      this.tracker = tracker;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   @Override
   public String toString() {
      // Builds space-separated label:value pairs that start with a space, e.g. " num:3 season:1
      // url:null ..." when url is unset, because null strings print as null.
      return " num:" +
              num +
              " season:" + season +
              " url:" + url +
              " p2sp:" + p2sp +
              " delP2sp:" + delP2sp +
              " tracker:" + tracker +
              " fsize:" + fsize;
   }
}
