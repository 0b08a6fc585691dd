/*
 * Holds six integer transfer counters: buffer, download and upload rates and totals, and
 * hls_last_conn. Setters fill them one at a time, and toString packs them into a single
 * dot-separated string. The class is Serializable, so an instance can be written out and read back
 * by Java serialization.
 */
package com.privavel.bean;

import java.io.Serializable;

public class TvBusInfo implements Serializable {
    /**
     * Java serialization checks this fixed value when reading, so changing it makes instances
     * written earlier fail to deserialize.
     */
    public static final long serialVersionUID = -3850074088895897795L;
    public int download_total;
    public int download_rate;
    public int upload_rate;
    public int upload_total;
    public int hls_last_conn;
    public int buffer;

    public TvBusInfo() {
    }

    public int getBuffer() {
        return buffer;
    }

    public int getDownload_rate() {
        return download_rate;
    }

    public int getDownload_total() {
        return download_total;
    }

    public int getHls_last_conn() {
        return hls_last_conn;
    }

    public int getUpload_rate() {
        return upload_rate;
    }

    public int getUpload_total() {
        return upload_total;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public void setDownload_rate(int download_rate) {
        this.download_rate = download_rate;
    }

    public void setDownload_total(int download_total) {
        this.download_total = download_total;
    }

    public void setHls_last_conn(int hls_last_conn) {
        this.hls_last_conn = hls_last_conn;
    }

    public void setUpload_rate(int upload_rate) {
        this.upload_rate = upload_rate;
    }

    public void setUpload_total(int upload_total) {
        this.upload_total = upload_total;
    }

    @Override
    public String toString() {
        // The order is buffer, download_rate, upload_rate, download_total, upload_total,
        // hls_last_conn. Only the two rates are divided by 1024 (1 << 10), with integer division,
        // so 5000 becomes 4 and anything below 1024 becomes 0. For example, buffer 3, rates 5000
        // and 2048, totals 10 and 20 and hls_last_conn 1 give "3.4.2.10.20.1".
        return new StringBuilder("")
                .append(buffer).append(".")
                .append(download_rate / (1 << 10)).append(".")
                .append(upload_rate / (1 << 10)).append(".")
                .append(download_total).append(".")
                .append(upload_total).append(".")
                .append(hls_last_conn).toString();
    }
}
