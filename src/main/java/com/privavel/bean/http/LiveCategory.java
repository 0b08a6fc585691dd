/*
 * Describes one live category: a numeric classifyId, a classify name, the pwd, icon and domain
 * strings, the ints horEpg and mediatype, and list, which holds the LiveChannel entries of this
 * category. Each LiveChannel also carries its own classifyId field.
 */
package com.privavel.bean.http;

import java.io.Serializable;
import java.util.List;

/**
 * 直播分类的数据结构
 */

public class LiveCategory implements Serializable {

   public static final long serialVersionUID = -2721472364657057339L;

   public int classifyId;
   public String classify;


   public String pwd;
   public String icon;

   public String domain;
   //默认值为 1
   public int horEpg = 1;
   //默认值为 -1
   public int mediatype = -1;

   /**
    * Null until set. The getter returns this same list, so adding channels through it changes this
    * category.
    */
   public List<LiveChannel> list;

   public String getClassify() {
      return classify;
   }

   public int getClassifyId() {
      return classifyId;
   }

   public String getDomain() {
      return domain;
   }

   public int getHorEpg() {
      return horEpg;
   }

   public String getIcon() {
      return icon;
   }

   public List<LiveChannel> getList() {
      return list;
   }

   public int getMediatype() {
      return mediatype;
   }

   public String getPwd() {
      return pwd;
   }

   public void setClassify(String classify) {
      this.classify = classify;
   }

   public void setClassifyId(int classifyId) {
      this.classifyId = classifyId;
   }

   public void setDomain(String domain) {
      this.domain = domain;
   }

   /**
    * Replaces the default of 1, and any int, including 0 or a negative value, is stored without a
    * check.
    */
   public void setHorEpg(int horEpg) {
      this.horEpg = horEpg;
   }

   public void setIcon(String icon) {
      this.icon = icon;
   }

   public void setList(List<LiveChannel> list) {
      this.list = list;
   }

   public void setMediatype(int mediatype) {
      this.mediatype = mediatype;
   }

   public void setPwd(String pwd) {
      this.pwd = pwd;
   }
}
