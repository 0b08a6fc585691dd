/*
 * Serializable holder of one name; the fixed serialVersionUID keeps its serialized form stable.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class ApiBean implements Serializable {

   public static final long serialVersionUID = 1111793815895802669L;

   public String name;

   public String getName() {
      return name;
   }
}
