/*
 * Gathers buffering, timeout, cache, decoder and peer-to-peer download settings into one
 * serializable record. Every field except cfgs has an initializer, so a newly built instance is
 * usable before any value arrives. Java deserialization does not run these initializers and takes
 * the stored values instead. Download limits come in three tiers: the plain fields, the faster_
 * fields and the fast_ fields. Each tier has the same seven settings, so adding a setting means
 * adding it to all three tiers, each with a getter, a setter and a toString entry.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class ConfigBuff implements Serializable {
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = 4115887387343187849L;
    /**
     * 点播缓冲配置
     */
    public ConfigCfgs cfgs;
    /**
     * dev_auth through bt_err are plain ints: most default to 5 and tvbus to 10. This class states
     * no unit for them and does not check their range.
     */
    public int dev_auth = 5;//设备鉴权
    public int tvbus = 10;//tvbus地址获取
    public int live_list = 5;//直播列表
    public int decrypt = 5;//点播解密
    public int parse = 5;//点播解析
    public int download_torrent = 5;//BT种下种
    public int switch_src = 5;//看点播切换提供的源
    public int bt_err = 5;//组件回调的bt 错误信息
    /**
     * 2147483648 is 2^31, or 2 × 1024^3 bytes, which is one more than Integer.MAX_VALUE
     * (2147483647). The field must therefore be a long, and the literal needs its L suffix or it
     * would not compile.
     */
    public long cached_size = 2147483648L;//缓存大小
    public int cached_num = 3;//缓存周期
    /**
     * The three decoder fields default to -1 and are separate from Config.decodec, which defaults
     * to 1.
     */
    public int live_decoder = -1;//直播解码设置
    public int vod_decoder = -1;//点播解码
    public int playback_decoder = -1;//时移解码

    public int horEpg = 1;//横向epg

    /**
     * A long, unlike the int timeouts above; no unit is given in this class.
     */
    public long vod_src_timeout = 20000;//点播源超时
    public int dlshare = 0;//多任务下载资源共享	[0-关闭,1-开启]

    /**
     * Holds JSON array text rather than a parsed list: each object carries a "path" key, so
     * consumers must parse the string themselves.
     */
    public String tracker = "[{\"path\":\"http://tracker.example/p2p\"}]";//Tracker 服务器地址
    public String up = "upload.example";// 与tracker 对外服务的上传地址

    /**
     * The three tvbus_ settings share a default of 60, matching the bracketed values in their
     * comments.
     */
    public int tvbus_hls_last_conn = 60;//Tvbus获取m3u8最后拼接次数接口	number	[60]
    public int tvbus_prepared = 60;//点播时Tvbus 准备播放超时接口	number	[60]
    public int tvbus_buffer = 60;//点播时Tvbus seek 超时；	number	[60]

    /**
     * Base tier: 5242880 = 5 × 1048576 bytes. This tier sets no connection caps (-1) and has both
     * udp and dht on.
     */
    public int dlspeed = 5242880;//下载限速(Byte) 5M
    public int upspeed = 5242880;//上传限速(Byte) 5M
    public int p2spspeed = 5242880;//p2sp 下载限速(Byte) 5M
    /**
     * -1 here contrasts with the positive caps in the faster_ and fast_ tiers.
     */
    public int maxtotalconn = -1;// 最大连接数	Number
    public int maxhalfopenconn = -1;//最大等待中连接数	Number
    public int udp = 1;//Udp:[0,1]
    public int dht = 1;//Dht:[0,1]

    /**
     * Faster tier: 4194304 = 4 × 1048576 bytes, with caps of 100 total and 20 half-open
     * connections, udp on and dht off.
     */
    public int faster_dlspeed = 4194304;//下载限速(Byte) 4M
    public int faster_upspeed = 4194304;//上传限速(Byte) 4M
    public int faster_p2spspeed = 4194304;//p2sp 下载限速(Byte) 4M
    public int faster_maxtotalconn = 100;// 最大连接数	Number
    public int faster_maxhalfopenconn = 20;//最大等待中连接数	Number
    public int faster_udp = 1;//Udp:[0,1]
    public int faster_dht = 0;//Dht:[0,1]

    /**
     * Fast tier: 3145728 = 3 × 1048576 bytes, with caps of 50 and 10 and both udp and dht off.
     * Across the three tiers the byte limits step down 5, 4, 3 MiB and the connection caps halve.
     */
    public int fast_dlspeed = 3145728;//下载限速(Byte) 3M
    public int fast_upspeed = 3145728;//上传限速(Byte) 3M
    public int fast_p2spspeed = 3145728;//p2sp 下载限速(Byte) 3M
    public int fast_maxtotalconn = 50;// 最大连接数	Number
    public int fast_maxhalfopenconn = 10;//最大等待中连接数	Number
    public int fast_udp = 0;//Udp:[0,1]
    public int fast_dht = 0;//Dht:[0,1]

    /**
     * 多种源下载变量	Number
     */
    public int dlmultihttp = 0;


    /**
     * Getters and setters are direct field access with no validation, so any value a setter
     * receives is stored unchanged.
     */
    public int getBt_err() {
        return bt_err;
    }

    public int getCached_num() {
        return cached_num;
    }

    /**
     * Returns a long so that the 2^31 default and larger sizes survive without truncation.
     */
    public long getCached_size() {
        return cached_size;
    }

    /**
     * The only field without a default: it stays null until setCfgs or a reader supplies it.
     */
    public ConfigCfgs getCfgs() {
        return cfgs;
    }

    public int getDecrypt() {
        return decrypt;
    }

    public int getDev_auth() {
        return dev_auth;
    }

    public int getDht() {
        return dht;
    }

    public int getDlmultihttp() {
        return dlmultihttp;
    }

    public int getDlshare() {
        return dlshare;
    }

    public int getDlspeed() {
        return dlspeed;
    }

    public int getDownload_torrent() {
        return download_torrent;
    }

    public int getFast_dht() {
        return fast_dht;
    }

    public int getFast_dlspeed() {
        return fast_dlspeed;
    }

    public int getFast_maxhalfopenconn() {
        return fast_maxhalfopenconn;
    }

    public int getFast_maxtotalconn() {
        return fast_maxtotalconn;
    }

    public int getFast_p2spspeed() {
        return fast_p2spspeed;
    }

    public int getFast_udp() {
        return fast_udp;
    }

    public int getFast_upspeed() {
        return fast_upspeed;
    }

    public int getFaster_dht() {
        return faster_dht;
    }

    public int getFaster_dlspeed() {
        return faster_dlspeed;
    }

    public int getFaster_maxhalfopenconn() {
        return faster_maxhalfopenconn;
    }

    public int getFaster_maxtotalconn() {
        return faster_maxtotalconn;
    }

    public int getFaster_p2spspeed() {
        return faster_p2spspeed;
    }

    public int getFaster_udp() {
        return faster_udp;
    }

    public int getFaster_upspeed() {
        return faster_upspeed;
    }

    public int getHorEpg() {
        return horEpg;
    }

    public int getLive_decoder() {
        return live_decoder;
    }

    public int getLive_list() {
        return live_list;
    }

    public int getMaxhalfopenconn() {
        return maxhalfopenconn;
    }

    public int getMaxtotalconn() {
        return maxtotalconn;
    }

    public int getP2spspeed() {
        return p2spspeed;
    }

    public int getParse() {
        return parse;
    }

    public int getPlayback_decoder() {
        return playback_decoder;
    }

    public int getSwitch_src() {
        return switch_src;
    }

    /**
     * Returns the raw JSON text, not a parsed structure.
     */
    public String getTracker() {
        return tracker;
    }

    public int getTvbus() {
        return tvbus;
    }

    public int getTvbus_buffer() {
        return tvbus_buffer;
    }

    public int getTvbus_hls_last_conn() {
        return tvbus_hls_last_conn;
    }

    public int getTvbus_prepared() {
        return tvbus_prepared;
    }

    public int getUdp() {
        return udp;
    }

    public String getUp() {
        return up;
    }

    public int getUpspeed() {
        return upspeed;
    }

    public int getVod_decoder() {
        return vod_decoder;
    }

    public long getVod_src_timeout() {
        return vod_src_timeout;
    }

    public void setBt_err(int bt_err) {
        this.bt_err = bt_err;
    }

    public void setCached_num(int cached_num) {
        this.cached_num = cached_num;
    }

    /**
     * Takes a long, so sizes above 2147483647 bytes can be stored.
     */
    public void setCached_size(long cached_size) {
        this.cached_size = cached_size;
    }

    public void setCfgs(ConfigCfgs cfgs) {
        this.cfgs = cfgs;
    }

    public void setDecrypt(int decrypt) {
        this.decrypt = decrypt;
    }

    public void setDev_auth(int dev_auth) {
        this.dev_auth = dev_auth;
    }

    public void setDht(int dht) {
        this.dht = dht;
    }

    public void setDlmultihttp(int dlmultihttp) {
        this.dlmultihttp = dlmultihttp;
    }

    public void setDlshare(int dlshare) {
        this.dlshare = dlshare;
    }

    public void setDlspeed(int dlspeed) {
        this.dlspeed = dlspeed;
    }

    public void setDownload_torrent(int download_torrent) {
        this.download_torrent = download_torrent;
    }

    public void setFast_dht(int fast_dht) {
        this.fast_dht = fast_dht;
    }

    public void setFast_dlspeed(int fast_dlspeed) {
        this.fast_dlspeed = fast_dlspeed;
    }

    public void setFast_maxhalfopenconn(int fast_maxhalfopenconn) {
        this.fast_maxhalfopenconn = fast_maxhalfopenconn;
    }

    public void setFast_maxtotalconn(int fast_maxtotalconn) {
        this.fast_maxtotalconn = fast_maxtotalconn;
    }

    public void setFast_p2spspeed(int fast_p2spspeed) {
        this.fast_p2spspeed = fast_p2spspeed;
    }

    public void setFast_udp(int fast_udp) {
        this.fast_udp = fast_udp;
    }

    public void setFast_upspeed(int fast_upspeed) {
        this.fast_upspeed = fast_upspeed;
    }

    public void setFaster_dht(int faster_dht) {
        this.faster_dht = faster_dht;
    }

    public void setFaster_dlspeed(int faster_dlspeed) {
        this.faster_dlspeed = faster_dlspeed;
    }

    public void setFaster_maxhalfopenconn(int faster_maxhalfopenconn) {
        this.faster_maxhalfopenconn = faster_maxhalfopenconn;
    }

    public void setFaster_maxtotalconn(int faster_maxtotalconn) {
        this.faster_maxtotalconn = faster_maxtotalconn;
    }

    public void setFaster_p2spspeed(int faster_p2spspeed) {
        this.faster_p2spspeed = faster_p2spspeed;
    }

    public void setFaster_udp(int faster_udp) {
        this.faster_udp = faster_udp;
    }

    public void setFaster_upspeed(int faster_upspeed) {
        this.faster_upspeed = faster_upspeed;
    }

    public void setHorEpg(int horEpg) {
        this.horEpg = horEpg;
    }

    public void setLive_decoder(int live_decoder) {
        this.live_decoder = live_decoder;
    }

    public void setLive_list(int live_list) {
        this.live_list = live_list;
    }

    public void setMaxhalfopenconn(int maxhalfopenconn) {
        this.maxhalfopenconn = maxhalfopenconn;
    }

    public void setMaxtotalconn(int maxtotalconn) {
        this.maxtotalconn = maxtotalconn;
    }

    public void setP2spspeed(int p2spspeed) {
        this.p2spspeed = p2spspeed;
    }

    public void setParse(int parse) {
        this.parse = parse;
    }

    public void setPlayback_decoder(int playback_decoder) {
        this.playback_decoder = playback_decoder;
    }

    public void setSwitch_src(int switch_src) {
        this.switch_src = switch_src;
    }

    /**
     * Replaces the whole JSON text; callers must pass a complete array, because no merging with
     * the previous value happens.
     */
    public void setTracker(String tracker) {
        this.tracker = tracker;
    }

    public void setTvbus(int tvbus) {
        this.tvbus = tvbus;
    }

    public void setTvbus_buffer(int tvbus_buffer) {
        this.tvbus_buffer = tvbus_buffer;
    }

    public void setTvbus_hls_last_conn(int tvbus_hls_last_conn) {
        this.tvbus_hls_last_conn = tvbus_hls_last_conn;
    }

    public void setTvbus_prepared(int tvbus_prepared) {
        this.tvbus_prepared = tvbus_prepared;
    }

    public void setUdp(int udp) {
        this.udp = udp;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public void setUpspeed(int upspeed) {
        this.upspeed = upspeed;
    }

    public void setVod_decoder(int vod_decoder) {
        this.vod_decoder = vod_decoder;
    }

    public void setVod_src_timeout(long vod_src_timeout) {
        this.vod_src_timeout = vod_src_timeout;
    }

    @Override
    public String toString() {
        // Lists every instance field in declaration order and nests cfgs through
        // ConfigCfgs.toString. Unlike AuthHeads, it prints tracker and up without quotes.
        return "{" +
                "cfgs=" + cfgs +
                ", dev_auth=" + dev_auth +
                ", tvbus=" + tvbus +
                ", live_list=" + live_list +
                ", decrypt=" + decrypt +
                ", parse=" + parse +
                ", download_torrent=" + download_torrent +
                ", switch_src=" + switch_src +
                ", bt_err=" + bt_err +
                ", cached_size=" + cached_size +
                ", cached_num=" + cached_num +
                ", live_decoder=" + live_decoder +
                ", vod_decoder=" + vod_decoder +
                ", playback_decoder=" + playback_decoder +
                ", horEpg=" + horEpg +
                ", vod_src_timeout=" + vod_src_timeout +
                ", dlshare=" + dlshare +
                ", tracker=" + tracker +
                ", up=" + up +
                ", tvbus_hls_last_conn=" + tvbus_hls_last_conn +
                ", tvbus_prepared=" + tvbus_prepared +
                ", tvbus_buffer=" + tvbus_buffer +
                ", dlspeed=" + dlspeed +
                ", upspeed=" + upspeed +
                ", p2spspeed=" + p2spspeed +
                ", maxtotalconn=" + maxtotalconn +
                ", maxhalfopenconn=" + maxhalfopenconn +
                ", udp=" + udp +
                ", dht=" + dht +
                ", faster_dlspeed=" + faster_dlspeed +
                ", faster_upspeed=" + faster_upspeed +
                ", faster_p2spspeed=" + faster_p2spspeed +
                ", faster_maxtotalconn=" + faster_maxtotalconn +
                ", faster_maxhalfopenconn=" + faster_maxhalfopenconn +
                ", faster_udp=" + faster_udp +
                ", faster_dht=" + faster_dht +
                ", fast_dlspeed=" + fast_dlspeed +
                ", fast_upspeed=" + fast_upspeed +
                ", fast_p2spspeed=" + fast_p2spspeed +
                ", fast_maxtotalconn=" + fast_maxtotalconn +
                ", fast_maxhalfopenconn=" + fast_maxhalfopenconn +
                ", fast_udp=" + fast_udp +
                ", fast_dht=" + fast_dht +
                ", dlmultihttp=" + dlmultihttp +
                '}';
    }
}
