package com.privavel.bean;

/**
 * Pairs an integer id with a description; the constructor needs both, and the setters can replace
 * either one later.
 */
public class SettingsInfo {
    public int mId;
    public String mDesc;
    public SettingsInfo(int id, String desc) {
        this.mId = id;
        this.mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }

    public int getId() {
        return mId;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public void setId(int id) {
        this.mId = id;
    }
}
