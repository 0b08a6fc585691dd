/*
 * Holds a whole resolution response: the flags AD, CD, RD, RA and TC, an int Status, the Question
 * list, the Answer list of GDNS_Answer records, and a Comment string. Each answer record carries
 * one resolved value, so callers read the results by walking Answer after checking Status.
 */
package com.privavel.bean.http;

import java.io.Serializable;
import java.util.List;

public class GDNS_Root implements Serializable {

   public static final long serialVersionUID = 3958031580411171498L;

   /** 是否启用DNSSEC安全机制 */
   public boolean AD;
   /** 解析后的IP集合 */
   public List<GDNS_Answer> Answer;
   /**
    * Like the other flags, CD is false when it was never set.
    */
   public boolean CD;
   /**
    * 状态码: 0代表成功<br>
    * 1 服务器错误<br>
    * 2 失败<br>
    * 3 域名不存在<br>
    * 5 query refused<br>
    */
   public int Status = -1;
   /**
    * 请求参数的映射
    */
   public List<GDNS_Question> Question;
   /** 是否请求递归解析 */
   public boolean RD;
   /** 是否在服务器递归可用 false说明没启用 */
   public boolean RA;
   /**
    * 服务器附带的说明文字,如响应来源和 edns-client-subnet 信息
    */
   public String Comment;
   /** 是否截断 */
   public boolean TC;

   /**
    * The boolean accessors use a get prefix rather than is, e.g. getAD for AD.
    */
   public boolean getAD() {
      return AD;
   }

   /**
    * Returns the stored list itself, which is null when no Answer was set, so check for null and
    * for an empty list before reading the first record.
    */
   public List<GDNS_Answer> getAnswer() {
      return Answer;
   }

   public boolean getCD() {
      return CD;
   }

   public String getComment() {
      return Comment;
   }

   public List<GDNS_Question> getQuestion() {
      return Question;
   }

   public boolean getRA() {
      return RA;
   }

   public boolean getRD() {
      return RD;
   }

   /**
    * Returns -1 when Status was never set. That value is outside the listed codes 0 to 5, so it
    * cannot be mistaken for success (0).
    */
   public int getStatus() {
      return Status;
   }

   public boolean getTC() {
      return TC;
   }

   public void setAD(boolean AD) {
      this.AD = AD;
   }

   public void setAnswer(List<GDNS_Answer> answer) {
      Answer = answer;
   }

   public void setCD(boolean CD) {
      this.CD = CD;
   }

   public void setComment(String comment) {
      Comment = comment;
   }

   public void setQuestion(List<GDNS_Question> question) {
      Question = question;
   }

   public void setRA(boolean RA) {
      this.RA = RA;
   }

   public void setRD(boolean RD) {
      this.RD = RD;
   }

   public void setStatus(int status) {
      Status = status;
   }

   public void setTC(boolean TC) {
      this.TC = TC;
   }
}
