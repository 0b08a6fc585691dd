/*
 * Serializable label with id, name and total count. It has getters but no setters, so the values
 * are filled through the public fields.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class LabelBean implements Serializable {

   public static final long serialVersionUID = 8716780723998311349L;

   public int id;
   public String name;
   public int total;

   public int getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public int getTotal() {
      return total;
   }
}
