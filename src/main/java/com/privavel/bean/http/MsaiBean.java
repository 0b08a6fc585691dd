/*
 * Serializable holder of one name with a getter; the fixed serialVersionUID keeps its form stable.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class MsaiBean implements Serializable {

   public static final long serialVersionUID = -7157955561843721545L;

   public String name;

   public String getName() {
      return name;
   }
}
