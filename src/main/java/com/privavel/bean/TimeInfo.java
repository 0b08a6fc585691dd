package com.privavel.bean;

/**
 * Holds a time both as a long and as a string; the two fields are set separately, and nothing
 * keeps them in step.
 */
public class TimeInfo {
    public long ltime;
    public String stime;

    public long getLtime() {
        return ltime;
    }

    public String getStime() {
        return stime;
    }

    public void setLtime(long ltime) {
        this.ltime = ltime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }
}
