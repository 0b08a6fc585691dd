/*
 * Names one group by an int id and a name and holds its list of LabelBean entries; the list starts
 * null and is stored and returned by reference.
 */
package com.privavel.bean.http;

import java.io.Serializable;
import java.util.List;

public class ScrList implements Serializable {

   public static final long serialVersionUID = -7505844072834232316L;

   /**
    * 0 when never set, the same as any other unset int.
    */
   public int id;
   public String name;
   public List<LabelBean> list;

   public int getId() {
      return id;
   }

   public List<LabelBean> getList() {
      return list;
   }

   public String getName() {
      return name;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setList(List<LabelBean> list) {
      this.list = list;
   }

   public void setName(String name) {
      this.name = name;
   }
}
