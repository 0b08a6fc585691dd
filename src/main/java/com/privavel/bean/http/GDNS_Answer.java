/*
 * Holds one answer record: the queried name, the data string, an int record type and a TTL in
 * seconds. Every field is public and starts at null or 0, so a TTL of 0 cannot be told apart from
 * one that was never set.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class GDNS_Answer implements Serializable {

   public static final long serialVersionUID = 5966655398401006954L;

   /** 被解析的域名 */
   public String name;
   /** ip */
   public String data;
   /** 记录类型 */
   public int type;
   /** 生存时间 单位  秒 */
   public int TTL;

   public String getData() {
      return data;
   }

   public String getName() {
      return name;
   }

   public int getTTL() {
      return TTL;
   }

   public int getType() {
      return type;
   }

   public void setData(String data) {
      this.data = data;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setTTL(int TTL) {
      this.TTL = TTL;
   }

   public void setType(int type) {
      this.type = type;
   }
}
