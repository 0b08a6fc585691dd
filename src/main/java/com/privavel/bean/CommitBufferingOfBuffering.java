/*
 * One buffering record inside CommitBufferingOfData: a UTC time, a source string, a type code, and
 * four int statistics named min, max, avg and num.
 */
package com.privavel.bean;

import java.io.Serializable;

public class CommitBufferingOfBuffering implements Serializable{
    public static final long serialVersionUID = -972341879940695100L;
    public long utctime; 
    public String src;
    public int bufferingtype;
    /**
     * These four start at 0, so a record that was never filled prints zeros rather than missing
     * values.
     */
    public int bufmin=0;
    public int bufmax=0;
    public int bufavg=0;
    public int bufnum=0;
    public int getBufavg() {
        return bufavg;
    }
    public int getBufferingtype() {
        return bufferingtype;
    }
    public int getBufmax() {
        return bufmax;
    }
    public int getBufmin() {
        return bufmin;
    }
    public int getBufnum() {
        return bufnum;
    }
    public String getSrc() {
        return src;
    }
    public long getUtctime() {
        return utctime;
    }
    public void setBufavg(int bufavg) {
        this.bufavg = bufavg;
    }
    public void setBufferingtype(int bufferingtype) {
        this.bufferingtype = bufferingtype;
    }
    public void setBufmax(int bufmax) {
        this.bufmax = bufmax;
    }
    public void setBufmin(int bufmin) {
        this.bufmin = bufmin;
    }
    public void setBufnum(int bufnum) {
        this.bufnum = bufnum;
    }
    public void setSrc(String src) {
        this.src = src;
    }
    public void setUtctime(long utctime) {
        this.utctime = utctime;
    }
    @Override
    public String toString() {
        // Prints src in single quotes and the numbers bare, e.g. {utctime=0, src='null',
        // bufferingtype=0, ...}. A null src therefore shows exactly like the text null.
        return "{" +
               "utctime=" + utctime +
               ", src='" + src + '\'' +
               ", bufferingtype=" + bufferingtype +
               ", bufmin=" + bufmin +
               ", bufmax=" + bufmax +
               ", bufavg=" + bufavg +
               ", bufnum=" + bufnum +
               '}';
    }
    

}
