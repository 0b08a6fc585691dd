/*
 * Holds a single ConfigDecodec under decodec, and toString wraps its text, printing
 * GlobalConfig{decodec=null} when it is unset.
 */
package com.privavel.bean.http;

import java.io.Serializable;

/**
 * cms 解码所需的配置
 */

public class GlobalConfig implements Serializable {

   /**
    * Fixed at 1L; changing it breaks Java deserialization of instances written with this value.
    */
   public static final long serialVersionUID = 1L;

   public ConfigDecodec decodec;


   public ConfigDecodec getDecodec() {
      return decodec;
   }

   public void setDecodec(ConfigDecodec decodec) {
      this.decodec = decodec;
   }

   @Override
   public String toString() {
      return "GlobalConfig{" +
              "decodec=" + decodec +
              '}';
   }
}
