/*
 * Holds the retry settings for live streams: an on/off flag, a retry count and a delay between
 * attempts. The defaults are on and 5000 retries, and a new instance has a delay of 0.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class ConfigLiveRetry implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * [is_open_retry]参数:为支持直播流自动重试打开机制
     * 默认开启
     * [1|0]1 表示开启，0表示关闭
     */
    public int is_open_retry = 1;

    /**
     * 默认重试5000次
     * number_of_retries 表示重试的[次数]
     */
    public int number_of_retries = 5000;

    /**
     * delay_time 每次重试之间的[延迟]
     */
    public int delay_time;


    /**
     * Defaults to 0 because delay_time has no initializer; this class states no unit.
     */
    public int getDelay_time() {
        return delay_time;
    }

    /**
     * Returns 1 unless set otherwise; only 1 and 0 are documented, and no check rejects other
     * values.
     */
    public int getIs_open_retry() {
        return is_open_retry;
    }

    public int getNumber_of_retries() {
        return number_of_retries;
    }

    public void setDelay_time(int delay_time) {
        this.delay_time = delay_time;
    }

    public void setIs_open_retry(int is_open_retry) {
        this.is_open_retry = is_open_retry;
    }

    public void setNumber_of_retries(int number_of_retries) {
        this.number_of_retries = number_of_retries;
    }

    @Override
    public String toString() {
        return "ConfigLiveRetry{" +
                "is_open_retry=" + is_open_retry +
                ", number_of_retries=" + number_of_retries +
                ", delay_time=" + delay_time +
                '}';
    }

    /**
     * Returns the literal 1L, matching serialVersionUID only while both are kept in step.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }
}
