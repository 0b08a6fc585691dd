/*
 * Records a decoder choice for one Android brand and API level as a serializable record. It adds
 * only field access and a text form.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class ConfigDecodec implements Serializable {

    public static final long serialVersionUID = 1L;
    public String brand;
    public int systemVersion;//Android系统Api等级，如21
    /**
     * A plain int code with no default, so it is 0 until set.
     */
    public int decodec;

    public String getBrand() {
        return brand;
    }

    public int getDecodec() {
        return decodec;
    }

    public int getSystemVersion() {
        return systemVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDecodec(int decodec) {
        this.decodec = decodec;
    }

    public void setSystemVersion(int systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * [brand]: Android手机品牌，如HUAWEI
     * [systemVersion]: Android系统Api等级，如21
     * [decodec]: 设备视频解码器接口
     */
    @Override
    public String toString() {
        // Prints brand quoted and both numbers bare; a null brand prints as 'null'.
        return "ConfigDecodec{" +
                "brand='" + brand + '\'' +
                ", systemVersion=" + systemVersion +
                ", decodec=" + decodec +
                '}';
    }

    /**
     * Returns the literal 1L rather than reading the field, so it matches serialVersionUID only
     * while the two are edited together.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }
}
