/*
 * Holds the header values sent with an authentication request: model, device identifier, UTC time,
 * Accept, User-Agent and account. It is nested inside AuthTracker, whose toString embeds this
 * class's text form.
 */
package com.privavel.bean.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthHeads implements Serializable {
    public static final long serialVersionUID = 3462405168538375172L;
    //	model	型号
    public String model;
    //	IMEI	IMEI
    public String mac;
    //	utctime	utctime
    public String utctime;
    //	Accept	数据类型
    public String Accept;
    //	User-Agent 代理
    @SerializedName("User-Agent")
    public String UserAgent;
    //	Account 账号
    public String account;

    public String getAccept() {
        return Accept;
    }

    public String getAccount() {
        return account;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getUserAgent() {
        return UserAgent;
    }

    public String getUtctime() {
        return utctime;
    }

    /**
     * The parameter is lower-case and the field capitalised, so the plain assignment below reaches
     * the field without needing this.
     */
    public void setAccept(String accept) {
        Accept = accept;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUserAgent(String userAgent) {
        UserAgent = userAgent;
    }

    public void setUtctime(String utctime) {
        this.utctime = utctime;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null prints as 'null'; the output looks like
        // JSON but is not valid JSON.
        return "{" +
                "model='" + model + '\'' +
                ", mac='" + mac + '\'' +
                ", utctime='" + utctime + '\'' +
                ", Accept='" + Accept + '\'' +
                ", UserAgent='" + UserAgent + '\'' +
                ", account='" + account + '\'' +
                '}';
    }
}
