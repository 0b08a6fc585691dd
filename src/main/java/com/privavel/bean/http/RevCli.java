/*
 * Serializable record with an id, name and url, plus start and end dates and times. Every value is
 * kept as an unparsed string, with no validation.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class RevCli implements Serializable {

   public static final long serialVersionUID = -6694600298502128136L;

   public String id;
   public String name;
   public String url;
   /**
    * Date and time are separate strings for each end. Only these four fields have setters; id,
    * name and url change only through their public fields.
    */
   public String sdate;
   public String stime;
   public String edate;
   public String etime;

   public String getEdate() {
      return edate;
   }

   public String getEtime() {
      return etime;
   }

   public String getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public String getSdate() {
      return sdate;
   }

   public String getStime() {
      return stime;
   }

   public String getUrl() {
      return url;
   }

   public void setEdate(String edate) {
      this.edate = edate;
   }

   public void setEtime(String etime) {
      this.etime = etime;
   }

   public void setSdate(String sdate) {
      this.sdate = sdate;
   }

   public void setStime(String stime) {
      this.stime = stime;
   }
}
