/*
 * Pairs an AuthHeads header set with a device string and a key into one serializable
 * request/response record. It has no behaviour beyond field access and a readable text form.
 */
package com.privavel.bean.http;

import java.io.Serializable;

/**
 * 签名校验 (Tracker)
 * 功能描述：用以接入http校验 key 为返回值
 */
public class AuthTracker implements Serializable {
    public static final long serialVersionUID = -6820532869637679337L;

    /**
     * Null until set; toString then prints "headers=null" instead of the nested header text.
     */
    public AuthHeads headers;
    public String dev;
    public String key;

    public String getDev() {
        return dev;
    }

    public AuthHeads getHeaders() {
        return headers;
    }

    public String getKey() {
        return key;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public void setHeaders(AuthHeads headers) {
        this.headers = headers;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Builds its headers part from AuthHeads.toString, so a change to that format also changes
        // this output.
        return "{" +
                "headers=" + headers +
                ", dev='" + dev + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
