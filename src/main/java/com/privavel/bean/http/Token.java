/*
 * Holds a token record: utc and ver as longs, update and type as ints, plus a url and a comment.
 * Values are only stored and printed, and nothing checks or compares them.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class Token implements Serializable {

   public static final long serialVersionUID = 5335269678266901223L;

   /**
    * A long holds values past 2,147,483,647, the int limit.
    */
   public long utc;
   public long ver;
   public int update;
   public int type;
   public String url;
   public String comment;

   public String getComment() {
      return comment;
   }

   public int getType() {
      return type;
   }

   public int getUpdate() {
      return update;
   }

   public String getUrl() {
      return url;
   }

   public long getUtc() {
      return utc;
   }

   public long getVer() {
      return ver;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public void setType(int type) {
      this.type = type;
   }

   public void setUpdate(int update) {
      this.update = update;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public void setUtc(long utc) {
      this.utc = utc;
   }

   public void setVer(long ver) {
      this.ver = ver;
   }

   @Override
   public String toString() {
      // Prints all six fields and quotes url and comment, so an unset url shows as url='null'.
      return "Token{" +
              "utc=" + utc +
              ", ver=" + ver +
              ", update=" + update +
              ", type=" + type +
              ", url='" + url + '\'' +
              ", comment='" + comment + '\'' +
              '}';
   }
}
