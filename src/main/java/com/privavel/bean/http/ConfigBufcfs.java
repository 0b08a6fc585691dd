/*
 * One entry in the on-demand buffering list held by ConfigCfgs. It pairs a device type with three
 * timeouts in seconds and a three-state HTTP switch flag.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class ConfigBufcfs implements Serializable {

    public static final long serialVersionUID = 5756068554115456839L;
    /**
     * 播放device类型
     * 0	stb
     * 1.	android 手机
     * 2.	android 电视，盒子
     * 3.	iso 电视
     * 4.	IOS 手机
     */
    public int videotype;
    /**
     * 视频prepared 准备 超時(秒)
     */
    public int prepared = 0;
    /**
     * 视频缓冲 Seek 超時(秒)
     */
    public int seek = 0;
    /**
     * 视频缓冲 Buffering 超時(秒)
     */
    public int buffering = 0;

    /**
     * 是否是http协议	0,否；（=-1默认true）；1,是
     */
    public int isAutoChangeHttp = -1;



    /**
     * prepared, seek and buffering all start at 0 seconds; this class does not say how a 0 timeout
     * is treated.
     */
    public int getBuffering() {
        return buffering;
    }

    /**
     * Three states are possible: -1 (never set) as well as explicit 0 and 1, so readers must
     * handle -1 separately.
     */
    public int getIsAutoChangeHttp() {
        return isAutoChangeHttp;
    }

    public int getPrepared() {
        return prepared;
    }

    public int getSeek() {
        return seek;
    }

    public int getVideotype() {
        return videotype;
    }

    public void setBuffering(int buffering) {
        this.buffering = buffering;
    }

    public void setIsAutoChangeHttp(int isAutoChangeHttp) {
        this.isAutoChangeHttp = isAutoChangeHttp;
    }

    public void setPrepared(int prepared) {
        this.prepared = prepared;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    @Override
    public String toString() {
        // Unlike most sibling records, the text form is prefixed with the class name, which helps
        // tell entries apart inside ConfigCfgs.toString.
        return "ConfigBufcfs{" +
                "videotype=" + videotype +
                ", prepared=" + prepared +
                ", seek=" + seek +
                ", buffering=" + buffering +
                ", isAutoChangeHttp=" + isAutoChangeHttp +
                '}';
    }


}
