/*
 * Wraps an authentication response: an int code, a message, an HTTP status kept as text, error
 * details, and a nested DlAuthOfCmsRes in data. Fields are public and the accessors only read or
 * assign them, so callers may use either.
 */
package com.privavel.bean.http;

import java.io.Serializable;

/**
 * 鉴权请求的响应结构
 */

public class DlAuthRes implements Serializable {

   /**
    * Fixed value; changing it makes Java deserialization of instances written with the old value
    * fail with InvalidClassException.
    */
   public static final long serialVersionUID = 6490973124101833644L;

   public int code;
   /**
    * Null until set, and toString then prints data=null.
    */
   public DlAuthOfCmsRes data;
   public String msg;
   public String httpStatusCode;
   public String err_info;

   public int getCode() {
      return code;
   }

   public DlAuthOfCmsRes getData() {
      return data;
   }

   public String getErr_info() {
      return err_info;
   }

   public String getHttpStatusCode() {
      return httpStatusCode;
   }

   public String getMsg() {
      return msg;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public void setData(DlAuthOfCmsRes data) {
      this.data = data;
   }

   public void setErr_info(String err_info) {
      this.err_info = err_info;
   }

   public void setHttpStatusCode(String httpStatusCode) {
      this.httpStatusCode = httpStatusCode;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

   @Override
   public String toString() {
      // Embeds data's own toString, so the nested part appears as {code, 'msg'} without its
      // userid.
      return "{" +
              "code=" + code +
              ", data=" + data +
              ", msg='" + msg + '\'' +
              ", httpStatusCode='" + httpStatusCode + '\'' +
              ", err_info='" + err_info + '\'' +
              '}';
   }
}
