/*
 * Top-level configuration record that groups domain/IP mappings, buffering and network limits,
 * live retry settings and a decoder choice. The nested objects start as null and are filled only
 * by setters or a reader, so callers must check them before use.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class Config implements Serializable {
    public static final long serialVersionUID = 6184050342146040417L;

    /**
     * Domain-to-IP pairs, held as a list inside ConfigDomains.
     */
    public ConfigDomains domains;
    /**
     * Holds the timeout, cache and download-tier settings, including the on-demand buffering list
     * in ConfigBuff.cfgs.
     */
    public ConfigBuff buff;//配置

    public ConfigLiveRetry live_retry;

    /**
     * Defaults to 1 on a new instance; setDecodec accepts any int without checking it against the
     * listed codes.
     */
    public int decodec = 1;//0:ffmpeg 1:mediaPlayer 5: IJKMediaPlayer

    public ConfigBuff getBuff() {
        return buff;
    }

    public int getDecodec() {
        return decodec;
    }

    public ConfigDomains getDomains() {
        return domains;
    }

    public ConfigLiveRetry getLive_retry() {
        return live_retry;
    }

    public void setBuff(ConfigBuff buff) {
        this.buff = buff;
    }

    public void setDecodec(int decodec) {
        this.decodec = decodec;
    }

    public void setDomains(ConfigDomains domains) {
        this.domains = domains;
    }

    public void setLive_retry(ConfigLiveRetry live_retry) {
        this.live_retry = live_retry;
    }
}
