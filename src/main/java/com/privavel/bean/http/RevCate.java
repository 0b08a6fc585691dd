/*
 * Pairs a category name with its tvlist of RevCateTvlist entries; the list is null until set, and
 * the getter returns the stored reference.
 */
package com.privavel.bean.http;

import java.io.Serializable;
import java.util.List;

public class RevCate implements Serializable {

   public static final long serialVersionUID = -5197549834746153587L;

   public String name;
   public List<RevCateTvlist> tvlist;

   public String getName() {
      return name;
   }

   public List<RevCateTvlist> getTvlist() {
      return tvlist;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setTvlist(List<RevCateTvlist> tvlist) {
      this.tvlist = tvlist;
   }
}
