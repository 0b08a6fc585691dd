/*
 * Carries a check result returned from the CMS: a status code, a user id and a message, each
 * starting with a sentinel default until a value is set.
 */
package com.privavel.bean.http;

import java.io.Serializable;

/**
 * 从CMS返回的需要校验的参数的数据结构
 */

public class DlAuthOfCmsRes implements Serializable {

   public static final long serialVersionUID = 7524641346843253230L;

   /**
    * -9999 marks a code or user id that was never set, since 0 could be a real value.
    */
   public int code = -9999;
   public int userid = -9999;
   public String msg = "";

   public int getCode() {
      return code;
   }

   public String getMsg() {
      return msg;
   }

   public int getUserid() {
      return userid;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

   public void setUserid(int userid) {
      this.userid = userid;
   }

   @Override
   public String toString() {
      // Prints only code and msg and leaves userid out, e.g. code 0 and msg "ok" give {0, 'ok'}.
      return "{" +
              code +
              ", '" + msg + '\'' +
              '}';
   }
}
