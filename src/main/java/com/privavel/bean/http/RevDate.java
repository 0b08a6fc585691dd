/*
 * Holds one date entry as three strings: date, datetime and w. Nothing parses them, so their
 * format is whatever was stored.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class RevDate implements Serializable {

   public static final long serialVersionUID = -1116254213624314164L;

   public String date;

   public String datetime;

   public String w;

   public String getDate() {
      return date;
   }

   public String getDatetime() {
      return datetime;
   }

   public String getW() {
      return w;
   }

   public void setDate(String date) {
      this.date = date;
   }

   public void setDatetime(String datetime) {
      this.datetime = datetime;
   }

   public void setW(String w) {
      this.w = w;
   }

   @Override
   public String toString() {
      // Prints all three values quoted, e.g. {date='x', datetime='null', w='null'} when only date
      // was set.
      return "{" +
              "date='" + date + '\'' +
              ", datetime='" + datetime + '\'' +
              ", w='" + w + '\'' +
              '}';
   }
}
