/*
 * Holds one decoder option: an id, a player type, a decode type and a description, all given to
 * the constructor and stored in m-prefixed fields that the accessors read and write.
 */
package com.privavel.bean;

public class DecodeInfo {
    public int mId;
    public int mPlayerType;
    public int mDecodeType;
    public String mDesc;

    /**
     * Argument order is id, playerType, decodeType, desc; the two middle values are both plain
     * int, so swapping them compiles without complaint.
     */
    public DecodeInfo(int id, int playerType, int decodeType, String desc) {
        mId = id;
        mPlayerType = playerType;
        mDecodeType = decodeType;
        mDesc = desc;
    }

    public int getDecodeType() {
        return mDecodeType;
    }

    public String getDesc() {
        return mDesc;
    }

    public int getId() {
        return mId;
    }

    public int getPlayerType() {
        return mPlayerType;
    }

    public void setDecodeType(int decodeType) {
        mDecodeType = decodeType;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }
}
