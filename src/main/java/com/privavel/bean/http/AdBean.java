/*
 * Describes one advertisement slot as a serializable record. The APP_ constants give the codes
 * stored in apptype, and the AD_ constants give the codes stored in type. Both fields are plain
 * ints, so these constants are a convention rather than a constraint.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class AdBean implements Serializable {
    public static final long serialVersionUID = 1398634745558256631L;

    /**
     * The APP_ codes run 1 to 4 in the same order as the apptype field comment; any other int is
     * stored as given.
     */
    public static final int APP_LAUNCHER = 1;
    public static final int APP_LIVE = 2;
    public static final int APP_VOD = 3;
    public static final int APP_REV = 4;

    /**
     * 广告类型
     */
    public static final int AD_IMG = 1;
    /**
     * With AD_IMG these make the type codes 1 to 4; type decides whether imageurl holds an image,
     * video or web link.
     */
    public static final int AD_TXT = 2;
    public static final int AD_VIDEO = 3;
    public static final int AD_WEB = 4;

    //应用类型  1   开机广告   2  直播列表   3  点播列表   4  直播回看
    public int apptype;
    //广告类型	1图文,2txt,3视频,4网页
    public int type;
    //广告位	0-100 , 0代表背景
    public int position;
    //文字内容
    public String text;
    //url	点击后访问的链接
    public String url;
    //广告图片	图片链接, 视频链接, 网页链接
    public String imageurl;
    //Duration 展示时间	单位: 秒
    public int showtime;

    public int getApptype() {
        return apptype;
    }

    /**
     * Returns the media link for every ad type, so callers must check getType before choosing how
     * to load it.
     */
    public String getImageurl() {
        return imageurl;
    }

    /**
     * No clamping to the 0–100 range happens here; out-of-range values pass through unchanged.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Defaults to 0 seconds on a new instance, because showtime has no initializer.
     */
    public int getShowtime() {
        return showtime;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowtime(int showtime) {
        this.showtime = showtime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
