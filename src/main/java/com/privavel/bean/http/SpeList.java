/*
 * Holds one entry with an int id, a name, and two values kept as single strings, countryids and
 * labelids.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class SpeList implements Serializable {

   public static final long serialVersionUID = 7323324892626269151L;

   public int id;
   public String name;
   public String countryids;
   public String labelids;

   public String getCountryids() {
      return countryids;
   }

   public int getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   /**
    * Returns the labelids field. There is no getLabelids, so code that uses accessors must go
    * through getSubtitleids and setSubtitleids.
    */
   public String getSubtitleids() {
      return labelids;
   }

   public void setCountryids(String countryids) {
      this.countryids = countryids;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setSubtitleids(String labelids) {
      this.labelids = labelids;
   }

}
