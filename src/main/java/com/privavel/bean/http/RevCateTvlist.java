/*
 * Describes one entry of a RevCate tvlist: alias, hd, ico, id, kbps, name, rid, searchname and
 * type, all kept as strings. Even kbps stays text, so any arithmetic on it needs parsing first,
 * and a value that is not a number fails only at that point.
 */
package com.privavel.bean.http;

import java.io.Serializable;

/**
 * Has no toString, so printing an entry shows only the class name and hash code.
 */
public class RevCateTvlist implements Serializable {

   public static final long serialVersionUID = -5963841903161516807L;
   public String alias;
   public String hd;
   public String ico;
   public String id;
   /**
    * Integer.parseInt on this throws NumberFormatException for non-numeric text such as "abc".
    */
   public String kbps;
   public String name;
   public String rid;
   public String searchname;
   public String type;

   public String getAlias() {
      return alias;
   }

   public String getHd() {
      return hd;
   }

   public String getIco() {
      return ico;
   }

   public String getId() {
      return id;
   }

   public String getKbps() {
      return kbps;
   }

   public String getName() {
      return name;
   }

   public String getRid() {
      return rid;
   }

   public String getSearchname() {
      return searchname;
   }

   public String getType() {
      return type;
   }

   public void setAlias(String alias) {
      this.alias = alias;
   }

   public void setHd(String hd) {
      this.hd = hd;
   }

   public void setIco(String ico) {
      this.ico = ico;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setKbps(String kbps) {
      this.kbps = kbps;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setRid(String rid) {
      this.rid = rid;
   }

   public void setSearchname(String searchname) {
      this.searchname = searchname;
   }

   public void setType(String type) {
      this.type = type;
   }
}
