/*
 * Serializable entry with a queried name and a numeric record type, read and written through its
 * public fields.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class GDNS_Question implements Serializable {

   public static final long serialVersionUID = 6336327943264433352L;

   /** 被解析的域名 */
   public String name;
   /** 记录类型 */
   public int type;
}
