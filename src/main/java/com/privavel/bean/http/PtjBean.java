/*
 * Serializable holder of one name with a getter; the fixed serialVersionUID keeps its form stable.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class PtjBean implements Serializable {

   public static final long serialVersionUID = 8339907348913290609L;

   public String name;

   public String getName() {
      return name;
   }
}
