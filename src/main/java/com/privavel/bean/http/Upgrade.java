/*
 * Holds an update-check result: a boolean isupdate, the ints update, version, code and type, plus
 * a url and a comment. isupdate and update are separate fields that are set independently, so one
 * does not follow from the other.
 */
package com.privavel.bean.http;

import java.io.Serializable;

/**
 * 检查更新状态
 */

public class Upgrade implements Serializable {

   public static final long serialVersionUID = -8434214114194798592L;

   public boolean isupdate;
   public int update;
   /**
    * An int that starts at 0 when never set, and nothing here compares it with another version.
    */
   public int version;
   public int code;
   public int type;
   public String url;
   public String comment;

   public int getCode() {
      return code;
   }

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

   public int getVersion() {
      return version;
   }

   /**
    * Named isIsupdate because the boolean field is already called isupdate; the matching setter is
    * setIsupdate.
    */
   public boolean isIsupdate() {
      return isupdate;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public void setIsupdate(boolean isupdate) {
      this.isupdate = isupdate;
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

   public void setVersion(int version) {
      this.version = version;
   }
}
