/*
 * Holds two lists: scrList of ScrList groups and speList of SpeList entries. Both start null and
 * are stored and returned by reference, never copied.
 */
package com.privavel.bean.http;

import java.io.Serializable;
import java.util.List;

public class VodCateData implements Serializable {

   public static final long serialVersionUID = -4619371260035858309L;

   public List<ScrList> scrList;
   public List<SpeList> speList;

   public List<ScrList> getScrList() {
      return scrList;
   }

   public List<SpeList> getSpeList() {
      return speList;
   }

   public void setScrList(List<ScrList> scrList) {
      this.scrList = scrList;
   }

   public void setSpeList(List<SpeList> speList) {
      this.speList = speList;
   }

}
