/*
 * Carries account login data as a serializable record: the username and password, the returned
 * message and status, and account details such as expiry, package and remaining on-demand count.
 * Every field is public and also has a getter/setter pair, so both paths read and write the same
 * storage and nothing validates or normalises a value.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    /**
     * Fixed stream identifier: changing it makes Java deserialization reject instances written
     * with the old value.
     */
    public static final long serialVersionUID = 5388739568052609749L;
    // username	Member account
    public String username;
    // pwd 密码
    public String pwd;
    // msg 获取到的信息， "login successful"为login成功，其他为失败
    public String msg;
    // status 0:未登陆账号，失败;1:登陆账号，成功
    public int status =-1;
    // expiredTime	账号到期时间
    public String expiredTime;
    // userpkg	政策
    public String userpkg;
    // vdays	Vod 可点播次数
    public int vdays;

    /**
     * Integer codes with no range check here; a new instance holds 0 in both.
     */
    public int usertype;
    public int svctype;

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * Returns -1 until a setter or reader assigns a value, so callers can tell "never filled in"
     * apart from the 0 and 1 outcomes.
     */
    public int getStatus() {
        return status;
    }

    public int getSvctype() {
        return svctype;
    }

    public String getUsername() {
        return username;
    }

    public String getUserpkg() {
        return userpkg;
    }

    public int getUsertype() {
        return usertype;
    }

    public int getVdays() {
        return vdays;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSvctype(int svctype) {
        this.svctype = svctype;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpkg(String userpkg) {
        this.userpkg = userpkg;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public void setVdays(int vdays) {
        this.vdays = vdays;
    }
}
