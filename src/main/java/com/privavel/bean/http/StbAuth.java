package com.privavel.bean.http;

/**
 * Defines int status codes 0 to 5 for an authorization state; the class holds only constants and
 * never an instance value.
 */
public class StbAuth {

   /** 未激活 */
   public static final int UNACTIVATED = 0;
   /** 正常 */
   public static final int NORMAL = 1;
   /** 禁止访问 */
   public static final int FORBIDDEN = 2;
   /** 已过期 */
   public static final int EXPIRED = 3;
   /** 异常 */
   public static final int ABNORMAL = 4;
   /** 地区范围锁 */
   public static final int REGIONAL_LOCKOUT = 5;

}
