/*
 * Groups configuration values: the strings tvtm, tvmk, tvauth, tv_apk_tm and tv_apk_auth, a
 * Comment, complaint addresses for live and on-demand, and lists of HelpBean, MsaiBean, ApiBean
 * and PtjBean entries. Each list setter stores the list it receives and each getter returns that
 * same reference, so a change made through one holder's list is seen by every other holder.
 * Nothing has a default, and all fields start null.
 */
package com.privavel.bean.http;

import java.io.Serializable;
import java.util.List;

public class JDomain implements Serializable {

   public static final long serialVersionUID = -2587153316759027217L;

   public String tvtm;
   public String tvmk;
   public String tvauth;

   public String tv_apk_tm;
   public String tv_apk_auth;

   public String Comment;

   //直播投诉地址
   public String complaint_live;
   //点播投诉地址
   public String complaint_vod;
   //反馈地址
   public List<HelpBean> help;

   public List<MsaiBean> msai;

   public List<ApiBean> api;
   public List<PtjBean> ptj;


   /**
    * Returns null, not an empty list, when no api list was set.
    */
   public List<ApiBean> getApi() {
      return api;
   }

   public String getComment() {
      return Comment;
   }

   public String getComplaint_live() {
      return complaint_live;
   }

   public String getComplaint_vod() {
      return complaint_vod;
   }

   public List<HelpBean> getHelp() {
      return help;
   }

   public List<MsaiBean> getMsai() {
      return msai;
   }

   public List<PtjBean> getPtj() {
      return ptj;
   }

   public String getTv_apk_auth() {
      return tv_apk_auth;
   }

   public String getTv_apk_tm() {
      return tv_apk_tm;
   }

   public String getTvauth() {
      return tvauth;
   }

   public String getTvmk() {
      return tvmk;
   }

   public String getTvtm() {
      return tvtm;
   }

   public void setApi(List<ApiBean> api) {
      this.api = api;
   }

   /**
    * Writes the upper-case field Comment; the parameter name is lower-case, so no this qualifier
    * is needed.
    */
   public void setComment(String comment) {
      Comment = comment;
   }

   public void setComplaint_live(String complaint_live) {
      this.complaint_live = complaint_live;
   }

   public void setComplaint_vod(String complaint_vod) {
      this.complaint_vod = complaint_vod;
   }

   public void setHelp(List<HelpBean> help) {
      this.help = help;
   }

   public void setMsai(List<MsaiBean> msai) {
      this.msai = msai;
   }

   public void setPtj(List<PtjBean> ptj) {
      this.ptj = ptj;
   }

   public void setTv_apk_auth(String tv_apk_auth) {
      this.tv_apk_auth = tv_apk_auth;
   }

   public void setTv_apk_tm(String tv_apk_tm) {
      this.tv_apk_tm = tv_apk_tm;
   }

   public void setTvauth(String tvauth) {
      this.tvauth = tvauth;
   }

   public void setTvmk(String tvmk) {
      this.tvmk = tvmk;
   }

   public void setTvtm(String tvtm) {
      this.tvtm = tvtm;
   }
}
