/*
 * Runs a bound background service that samples P2P engine traffic, stores the changes through
 * DAOs, groups stored traffic and buffering rows into reports for upload, fetches remote
 * configuration, resolves configured domains and drives tracker authentication. Binder calls and
 * static helpers post numeric messages to ServiceHandler, which runs each task on one worker
 * thread, and most tasks reschedule themselves or their follow-up message. State shared between
 * calls sits in static fields (config, serverPort, streamId, auth status, dnsCache) and in
 * instance fields that hold the previous samples and the three-slot uploadShares and
 * preUploadShares lists. onCreate must run before onBind, because onBind needs handler and gson to
 * decode the cached config and start the timers.
 */
package com.privavel.service;

import com.privavel.util.DeviceUtil;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import app.base.BaseView;
import app.net.callback.ResultCallback;
import app.crypto.CryptoUtil;
import app.api.request.ConfigRequest;
import app.api.request.GlobalConfigRequest;
import app.api.request.ApiClient;
import app.api.request.AppConfig;
import app.dl.api.request.config.Hosts;
import app.domain.TokenTimeManager;
import app.dl.callback.DnsRetryObserver;
import app.dl.callback.ResponseMsgMapper;
import app.dl.callback.ConfigMapper;
import app.dl.callback.StartLoadingConsumer;
import app.dl.callback.ConfigLoadingConsumer;
import app.dl.callback.DownloadErrorListener;
import app.dl.callback.GdnsObserver;
import app.dl.callback.StreamAuthHandler;
import app.dl.callback.GdnsResponseMapper;
import app.dl.callback.ChannelUrlListTypeToken;
import app.dl.callback.RawInfoListener;
import app.dl.callback.DlAuthCallback;
import app.dl.callback.CacheResponseMapper;
import app.dl.callback.StartLogConsumer;
import app.dl.callback.AcceptLogConsumer;
import app.dl.callback.ResponseBodyMapper;
import app.dl.callback.DownloadObserver;
import app.dl.callback.GlobalConfigObserver;
import app.dl.callback.GlobalConfigMapper;
import app.dl.callback.ConfigObserver;
import app.dl.callback.LogAcceptConsumer;
import app.dl.callback.ChannelUrlListToken;
import app.dl.callback.GdnsLoadingConsumer;
import app.dl.callback.HttpDnsObserver;

import cn.tordarel.DLBT.DLBT_DOWNLOAD_STATE;
import cn.tordarel.DLBT.DOWNLOADER_INFO;
import cn.tordarel.DLBT.KERNEL_INFO;
import cn.tordarel.p2ptrans.P2PTrans;
import cn.tordarel.utils.common.Utils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.privavel.base.MyApplication;
import com.privavel.bean.Buffering;
import com.privavel.bean.ChannelNameEvent;
import com.privavel.bean.ChannelUrlItem;
import com.privavel.bean.CommitBuffering;
import com.privavel.bean.CommitBufferingOfBuffering;
import com.privavel.bean.CommitBufferingOfData;
import com.privavel.bean.CommitInfo;
import com.privavel.bean.CommitInfoOfData;
import com.privavel.bean.CommitInfoOfStream;
import com.privavel.bean.DramaViewInfo;
import com.privavel.bean.UploadBufferings;
import com.privavel.bean.UploadShare;
import com.privavel.bean.http.AuthHeads;
import com.privavel.bean.http.AuthTracker;
import com.privavel.bean.http.Config;
import com.privavel.bean.http.ConfigIps;
import com.privavel.bean.http.DlAuthRes;
import com.privavel.bean.http.GlobalConfig;
import com.privavel.dao.UploadBufferingDao;
import com.privavel.dao.UploadShareDao;
import com.privavel.util.Configs;
import com.privavel.util.Logger;
import com.privavel.util.MD5Util;
import com.privavel.util.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression covers ServiceHandler, a non-static inner Handler bound to the worker
 * looper, which keeps a reference to this service while messages are pending.
 */
@SuppressLint("HandlerLeak")
public class DLService extends Service {
    /**
     * One logger shared by the service, its handler and all static helpers.
     */
    public static Logger logger = Logger.getInstance();
    /**
     * Set in onCreate to a StreamAuthHandler; auth code sends it message 65292 whenever an attempt
     * fails or the failure count is past the limit.
     */
    public static Handler uiHandler;

    //Main_Task
    public static DLService.ServiceHandler handler;
    /**
     * Supplies the looper that handler runs on, so every message case runs off the main thread;
     * onDestroy quits it.
     */
    public static HandlerThread workerThread;
    public Context appContext;
    /**
     * Created once in onCreate and returned from every onBind call.
     */
    public DLService.ServiceBinder binder;  //返回服务中的IBinder
    public Gson gson;
    /**
     * Highest row id seen by the latest flushBufferings; message 65288 passes it to
     * UploadBufferingDao.deleteById.
     */
    public int maxBufferingId;

    //Tordarel
    public P2PTrans.DLHttpResult lastHttpStats, httpStats;
    /**
     * Same pairing for kernel totals: lastKernelInfo moves forward only when a kernel row is
     * stored.
     */
    public KERNEL_INFO lastKernelInfo, kernelInfo;
    /**
     * Scratch values for the stream collectStats is handling right now; they are reset at the
     * start of each collectStats call and overwritten for every stream in its loop.
     */
    public String peersIp, udpIp, p2spIp;
    public long peersUploadedBytes, peersDownloadedBytes, udpDownloadedBytes
            , udpUploadedBytes, videoDownloadedBytes, videoUploadedBytes, p2spDownloadedBytes;
    public int videoStatus;
    /**
     * Reused buffer that collectStats fills for each stream before copying it into a slot of
     * uploadShares.
     */
    public UploadShare videoShare;
    public String fileHash;
    /**
     * Port of the local P2P server; 0 means it is not known yet, and the stop/start helpers and
     * handler cases refuse to act while it is 0.
     */
    public static int serverPort = 0;

    /**
     * Counts auth failures; once it goes past 4, authLoop stops building params and only notifies
     * uiHandler.
     */
    public static int authFailCount;
    /**
     * The string "300" marks a successful auth; otherwise it holds failure text, or the raw JSON
     * that onAuthResponse parses.
     */
    public static String authResult;
    /**
     * Built lazily by buildAuthParams and reused, so the utctime and encrypted key inside it stay
     * fixed for the life of the process.
     */
    public static AuthTracker authTracker;
    /**
     * Maps a domain to a resolved IP; authLoop and onAuthResponse read it, and nothing in this
     * class writes to it.
     */
    public static HashMap<String, String> dnsCache = new HashMap<String, String>(10);


    //Domain_Stats
    public enum DlAuthStats {
        AUTHING("authing", 1),
        SUCCESS("success", 2),
        FAIL("fail", 3);

        public int index;
        public String name;
        private DlAuthStats(String name, int index){
            this.name = name;
            this.index = index;
        }
        public int getIndex()
        {
            return index;
        }
        public String getName()
        {
            return name;
        }
        public void setIndex(int index)
        {
            this.index = index;
        }
        public void setName(String name)
        {
            this.name = name;
        }
        public String toString()
        {
            return index + "_" + name;
        }
    }
    /**
     * Starts as AUTHING; set to SUCCESS only on code 300 in onAuthResponse and to FAIL in
     * onAuthFailure.
     */
    public static DlAuthStats authStatus = DlAuthStats.AUTHING;

    //Torrents
    public List<UploadShare> uploadShares, preUploadShares;
    /**
     * ipSet is scratch space for mergeIps and is cleared on every call. videoNames and videoIds
     * map a stream id to a title and to a "vid|vtype|season" string.
     */
    public HashMap<String, String> ipSet, videoNames, videoIds;
    public static ChannelNameEvent channelNameEvent;
    /**
     * Report built from scratch by each uploadShares call; null when there are no stored rows.
     */
    public CommitInfo commitInfo;
    /**
     * Highest UploadShare id seen by the latest uploadShares run; message 65283 passes it to
     * UploadShareDao.deleteById.
     */
    public int maxUploadId;
    /**
     * Set by setToOnlyUpload and cleared by stopAllStream; while true, collectStats also switches
     * the current stream to upload-only.
     */
    public static boolean onlyUpload;
    /**
     * Current stream id from the binder; collectStats and isDownloading treat this stream
     * differently from the others.
     */
    public static String streamId;
    /**
     * Torrent file name that cacheTorrents skips, so the torrent being played is not restarted in
     * cache mode.
     */
    public static String curPlayTorrent;

    /**
     * Remote config, decoded in onBind. Many readers dereference it inside try blocks, so a
     * missing config quietly turns those features off.
     */
    public static Config config;
    public static GlobalConfig globalConfig;
    /**
     * Host part of the first tracker URL, stored by authLoop; onAuthResponse uses it to look up
     * dnsCache.
     */
    public static String domain;


    /**
     * Assigns the static field and returns the value just stored.
     */
    public static GlobalConfig setGlobalConfig(GlobalConfig globalConfig) {
        return DLService.globalConfig = globalConfig;
    }

    public static Config getConfig() {
        return config;
    }

    /**
     * Static setter used by ServiceBinder to create the map lazily; it returns the map it stored.
     */
    public static HashMap setVideoNames(DLService dlService, HashMap map) {
        return dlService.videoNames = map;
    }

    public static HashMap setVideoIds(DLService dlService, HashMap map) {
        return dlService.videoIds = map;
    }

    /**
     * 返回服务中自定义的IBinder实例
     */
    public class ServiceBinder extends Binder {
        /**
         * Posts message 65285 with the info object; the handler turns it into JSON and uploads it
         * with retry enabled. If onCreate has not run yet, or the info is null, the call is
         * dropped.
         */
        public void commitDramaView(DramaViewInfo dramaViewInfo){
            logger.logInfo("commitDramaView");
            if(null == handler || null == dramaViewInfo)
                return;

            logger.logInfo("commitDramaView" + "+" + dramaViewInfo.toString());
            Message msg = handler.obtainMessage();
            msg.what = 65285;
            msg.obj = dramaViewInfo;
            handler.sendMessage(msg);
        }

        /**
         * Also makes this stream the current one, and creates the map if onBind has not created it
         * yet.
         */
        public void putVideoName(String streamId, String videoName) {
            logger.logInfo("putVideoName:" + streamId + " " + videoName);
            DLService.streamId = streamId;
            if (null == getVideoNames(DLService.this)) {
                setVideoNames(DLService.this, new HashMap(10));
            }
            getVideoNames(DLService.this).put(streamId, videoName);
        }

        /**
         * The id is expected as "vid|vtype|season"; collectStats splits it on '|', so "123|2|1"
         * gives vid 123, vtype 2 and season "1".
         */
        public void putVideoId(String streamId, String videoId) {
            logger.logInfo("putVideoId:" + streamId + " " + videoId);
            DLService.streamId = streamId;
            if (null == getVideoIds(DLService.this)) {
                setVideoIds(DLService.this, new HashMap(10));
            }
            getVideoIds(DLService.this).put(streamId, videoId);
        }

        /**
         * Removing any pending 65299 first keeps a single cacheTorrents run queued. With auto set
         * the run waits 300000 ms (five minutes); otherwise it is queued now. Nothing happens
         * while the application has no BT engine.
         */
        public void startAutoShare(String streamId, boolean auto) {
            DLService.streamId = streamId;
            logger.logInfo("startAutoShare" + ":" + " StreamId " + DLService.streamId);
            if (MyApplication.instance.mTordarelBT != null) {
                logger.logInfo("startAutoShare" + "+");
                handler.removeMessages(65299);
                if (auto)
                    handler.sendEmptyMessageDelayed(65299, 300000);
                else
                    handler.sendEmptyMessage(65299);
            }
        }

        /**
         * Queues 65298 after 5000 ms, or at once. That message keeps polling isDownloading every
         * five seconds while any other stream is still active, and isDownloading switches the
         * streams it finds in states 3 or 4 to upload-only.
         */
        public void setToOnlyUpload(String streamId, boolean auto) {
            onlyUpload = true;
            logger.logInfo("setToOnlyUpload" + ":" + " StreamId " + DLService.streamId);
            if (MyApplication.instance.mTordarelBT != null) {
                logger.logInfo("setToOnlyUpload" + "+");
                handler.removeMessages(65298);
                if (auto)
                    handler.sendEmptyMessageDelayed(65298, 5000);
                else
                    handler.sendEmptyMessage(65298);
            }
        }

        public void setCurPlayTorrent(String torrentName) {
            curPlayTorrent = torrentName;
            logger.logInfo("setCurPlayTorrent" + ":" + torrentName);
        }

        /**
         * Posts a final collectStats with save set to true on the worker thread, so the stats are
         * stored before the slots are cleared. Removing and re-sending 65281 then pushes the next
         * regular sample a full 30 seconds away.
         */
        public void stopAllStream() {
            onlyUpload = false;
            logger.logInfo("stopAllStream");
            if (MyApplication.instance.mTordarelBT != null) {
                logger.logInfo("stopAllStream" + "+");
                handler.removeMessages(65281);
                handler.post(() -> collectStats(DLService.this, false, true));
                int interval = 30 * 1000;
                handler.sendEmptyMessageDelayed(65281, interval);
            }
        }

        /**
         * Only logs the current server port.
         */
        public void doTask() {
            logger.logInfo("doTask" + ":" + serverPort);
        }
    }

    /**
     * Scans Downloads/vcached for ".torrent" files that have a matching ".ok" marker and a data
     * folder, starts each one as a stream, switches it to upload-only and adds the configured
     * trackers. It stops after maxNum of them, skipping the torrent currently playing.
     */
    public final void cacheTorrents() {
        String downloadRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // The cap defaults to 3 while config is missing; otherwise it is the configured cached_num
        // clamped to at most 10, so 25 gives 10 and 4 gives 4.
        int maxNum = 3;
        try {
            maxNum = 10 < config.getBuff().getCached_num() ? 10 : config.getBuff().getCached_num();
        } catch (Exception e) {
        }
        String postFix = "/vcached", torrentSuffix = ".torrent", okSuffix = ".ok";
        int startedNum = 0;
        String downloadDir = downloadRoot + postFix;
        File vcacheDir = new File(downloadDir);
        // If mkdirs throws, the scan gives up; the second exists check covers mkdirs returning
        // false without throwing.
        if (!vcacheDir.exists()) {
            try {
                vcacheDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (!vcacheDir.exists())
            return;
        File[] files = vcacheDir.listFiles();
        if (null != files && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String fileName = file.getName();
                // The marker sits next to the torrent with ".ok" appended, so "a.torrent" needs
                // "a.torrent.ok".
                File fileOK = new File(downloadDir + "/" + fileName + okSuffix);
                if (file.isFile() && fileName.endsWith(torrentSuffix)
                        && fileOK.isFile() && fileOK.exists()) {
                    String tfile = file.getAbsolutePath();
                    // The data folder sits in the same directory and is named by the MD5 of
                    // "tfile|" plus the torrent's absolute path, which makes the name unique for
                    // each torrent path.
                    String md5 = MD5Util.md5Hex("tfile|" + file.getAbsolutePath());
                    String parentPath = tfile.substring(0, tfile.lastIndexOf("/") + 1) + md5;
                    logger.logInfo(curPlayTorrent + " " + i + " " + parentPath + " " + fileName);
                    File parentFile = new File(parentPath);
                    if (parentFile.isDirectory()) {
                        boolean foundPgenc = false;
                        File[] ncfiles = parentFile.listFiles();
                        if (null != ncfiles) {
                            for (File ncfile : ncfiles) {
                                String postfix = ncfile.getName();
                                logger.logInfo("" + postfix);
                                // The folder counts as holding data when any child name appears
                                // inside the torrent file name or ends with ".pgenc".
                                if (!TextUtils.isEmpty(postfix)
                                        && (fileName.contains(postfix) || postfix.endsWith(".pgenc"))){
                                    foundPgenc = true;
                                }
                            }
                        }
                        if (foundPgenc) {
                            logger.logInfo("foundPgenc:" + foundPgenc);
                            if (fileName.equals(curPlayTorrent)) {
                                continue;
                            }
                            // Names starting with "bt0" or "mt0" give false here; that boolean is
                            // passed to startStream as its only-upload argument.
                            boolean onlyUpload = isStandardStream(fileName);
                            P2PTrans.StartStreamResult startStreamResult = P2PTrans.startStream(tfile, "tfile", serverPort, onlyUpload);
                            // A start counts only when the result has code 0 and carries a stream.
                            if (null != startStreamResult
                                    && ((null != startStreamResult && 0 == startStreamResult.getCode())
                                    && (null == startStreamResult || null != startStreamResult.getStream()))) {
                                // Re-arms the five-second 65298 sweep so that other streams which
                                // finish are also switched to upload-only.
                                handler.removeMessages(65298);
                                handler.sendEmptyMessageDelayed(65298, 5000);
                                P2PTrans.StreamInfo streamInfo = startStreamResult.getStream();
                                if (null != streamInfo) {
                                    String streamId = streamInfo.getId();
                                    if (!TextUtils.isEmpty(streamId)) {
                                        // Only streams that were switched to upload-only count
                                        // toward the cap, and only those get the configured
                                        // trackers.
                                        onlyUpload = P2PTrans.isSetOnlyUpload(serverPort, streamId, true);
                                        logger.logInfo("setOnlyUpload:" + i + " " + "" + " " + onlyUpload
                                                + " " + md5 + " " + streamId + " " + tfile);
                                        if (onlyUpload) {
                                            startedNum++;
                                            try {
                                                // Tracker JSON comes from config; any parse or
                                                // tracker error is swallowed so that one bad entry
                                                // does not stop the scan.
                                                List<ChannelUrlItem> list = new Gson().fromJson(config.getBuff().getTracker(), new ChannelUrlListToken(this).getType());
                                                addStreamTrackers(serverPort, streamId, list);
                                            } catch (Exception e) {
                                            }
                                        }
                                        // The cap is checked after each stream that returned an
                                        // id, so the method returns as soon as maxNum streams are
                                        // running in upload-only mode.
                                        if (startedNum >= maxNum)
                                            return;
                                    }
                                }
                            } else {
                                logger.logInfo("p2p failed");
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Joins two '|' separated IP lists into one with no duplicates, dropping empty tokens and
     * keeping at most 20 entries. "a|b" and "b|c" give a, b and c once each, in HashMap order
     * rather than input order. Two empty inputs give "".
     */
    public final String mergeIps(String ips1, String ips2) {
        String appendIps = "";
        if (TextUtils.isEmpty(ips1) && TextUtils.isEmpty(ips2)) {
            return appendIps;
        }
        String key, value;
        // ipSet is reused across calls and cleared first, so no entries from an earlier merge
        // carry over.
        if (null == ipSet)
            ipSet = new HashMap<String, String>(20);
        ipSet.clear();
        if (!TextUtils.isEmpty(ips1)) {
            String[] ips = ips1.split("\\|");
            for (int i = 0; i < ips.length; i++) {
                key = ips[i];
                if (TextUtils.isEmpty(key))
                    continue;
                ipSet.put(key, key);
            }
        }
        if (!TextUtils.isEmpty(ips2)) {
            String[] ips = ips2.split("\\|");
            for (int i = 0; i < ips.length; i++) {
                key = ips[i];
                if (TextUtils.isEmpty(key))
                    continue;
                ipSet.put(key, key);
            }
        }
        int count = 0;
        Iterator iter = ipSet.entrySet().iterator();
        // The cap of 20 applies after duplicates are removed; entries past it are cut in iteration
        // order.
        while (iter.hasNext() && count < 20) {
            Map.Entry entry = (Map.Entry) iter.next();
            key = (String) entry.getKey();
            value = (String) entry.getValue();
            if (TextUtils.isEmpty(appendIps)) {
                appendIps = key;
            } else {
                appendIps = appendIps + "|" + key;
            }
            count++;
        }
        return appendIps;
    }

    /**
     * Groups stored buffering rows into reports for each video, with entries for each type and
     * source, after deleting rows older than three days, then uploads the result.
     */
    public final void flushBufferings() {
        List<CommitBuffering> uploadBufferings = new ArrayList<CommitBuffering>();
        long nowTime = System.currentTimeMillis();//毫秒
        logger.logInfo("" + nowTime + " " + TokenTimeManager.utcTime);
        long latestTime = nowTime;
        // The cutoff uses the later of the device clock and the server time string in
        // TokenTimeManager.utcTime (milliseconds); a time that cannot be parsed is ignored, so a
        // device clock that runs behind does not keep stale rows.
        if (!TextUtils.isEmpty(TokenTimeManager.utcTime)) {
            try {
                long utcTime = Long.valueOf(TokenTimeManager.utcTime);
                if (utcTime > nowTime) {
                    latestTime = utcTime;
                }
            } catch (Exception e) {
            }
        }
        // keep the last 3 days (in seconds)
        long targetTime = latestTime / 1000L - 259200L;
        // Row times are in seconds: for latestTime 1000000000 ms the cutoff is 1000000 - 259200 =
        // 740800, and rows before it are deleted.
        logger.logInfo(nowTime + " " + targetTime);
        UploadBufferingDao.getInstance().deleteByUtctime(targetTime);
        // Only the newest entry of a group can take in a row, so the grouping depends on rows of
        // the same type and source arriving next to each other in the order this query returns
        // them.
        List<UploadBufferings> bufferings = UploadBufferingDao.getInstance()
                .getAll("videotype, videoid, season, episode, src, bufferingtype, id");
        if (null == bufferings)
            return;
        // Reset so that the id passed to deleteById later covers only the rows read in this run.
        maxBufferingId = 0;
        CommitBufferingOfData commitBufferingOfData;
        CommitBuffering tmpUploadBuffering = null;
        CommitBufferingOfBuffering uploadBufferingOfBuffering = null;
        boolean nextEntity;
        List<CommitBufferingOfBuffering> uploadBufferingOfBufferings;
        for (int i = 0, size = bufferings.size(); i < size; i++) {
            UploadBufferings buffering = bufferings.get(i);
            if (buffering.getId() > maxBufferingId)
                maxBufferingId = buffering.getId();
            nextEntity = false;
            // A row joins an existing group when videotype, videoid and season are equal and the
            // episodes are equal, where two empty episodes also count as equal.
            for (int j = 0, length = uploadBufferings.size(); j < length; j++) {
                tmpUploadBuffering = uploadBufferings.get(j);
                if (tmpUploadBuffering.getVideotype() == buffering.getVideotype()
                        && tmpUploadBuffering.getVideoid() == buffering.getVideoid()
                        && tmpUploadBuffering.getSeason() == buffering.getSeason()
                        && (!(TextUtils.isEmpty(tmpUploadBuffering.getEpisode())
                        || TextUtils.isEmpty(buffering.getEpisode())) && tmpUploadBuffering.getEpisode().equals(buffering.getEpisode())
                        || (TextUtils.isEmpty(tmpUploadBuffering.getEpisode()) && TextUtils.isEmpty(buffering.getEpisode()))
                )
                ) {
                    nextEntity = true;
                    break;
                }
            }
            // When a new group starts, the previous group in the list has its newest entry turned
            // from a sum into an average before the new group is added.
            if (!nextEntity) {
                if (null != tmpUploadBuffering) {
                    uploadBufferingOfBufferings = tmpUploadBuffering.getData().getBufferings();
                    if (0 < uploadBufferingOfBufferings.size())
                        averageBuffering(uploadBufferingOfBufferings.get(uploadBufferingOfBufferings.size() - 1));
                }
                tmpUploadBuffering = new CommitBuffering();
                uploadBufferings.add(tmpUploadBuffering);
            }
            // The group fields are overwritten with each row's values; for a group that matched,
            // only videoName can actually change.
            tmpUploadBuffering.setVideotype(buffering.getVideotype());
            tmpUploadBuffering.setVideoid(buffering.getVideoid());
            tmpUploadBuffering.setVideoName(buffering.getVideoName());
            tmpUploadBuffering.setSeason(buffering.getSeason());
            tmpUploadBuffering.setEpisode(buffering.getEpisode());
            commitBufferingOfData = tmpUploadBuffering.getData();
            if (null == commitBufferingOfData) {
                uploadBufferingOfBufferings = new ArrayList<CommitBufferingOfBuffering>();
                commitBufferingOfData = new CommitBufferingOfData();
                commitBufferingOfData.setBufferings(uploadBufferingOfBufferings);
                tmpUploadBuffering.setData(commitBufferingOfData);
            } else {
                uploadBufferingOfBufferings = commitBufferingOfData.getBufferings();
            }
            // The first row of a group opens its first entry; later rows either merge into the
            // newest entry or close it and open another.
            if (0 == uploadBufferingOfBufferings.size()) {
                uploadBufferingOfBufferings.add(newBufferingEntry(buffering));
            } else {
                uploadBufferingOfBuffering =
                        uploadBufferingOfBufferings.get(uploadBufferingOfBufferings.size() - 1);
                long mergeUtctime = uploadBufferingOfBuffering.getUtctime();
                // A different buffering type or a different source closes the entry, where two
                // empty sources count as equal.
                if (uploadBufferingOfBuffering.getBufferingtype() != buffering.getBufferingtype()
                        || !(!(TextUtils.isEmpty(uploadBufferingOfBuffering.getSrc())
                        || TextUtils.isEmpty(buffering.getSrc())) && uploadBufferingOfBuffering.getSrc().equals(buffering.getSrc())
                        || (TextUtils.isEmpty(uploadBufferingOfBuffering.getSrc()) && TextUtils.isEmpty(buffering.getSrc()))
                )
                ) {
                    averageBuffering(uploadBufferingOfBuffering);
                    uploadBufferingOfBufferings.add(newBufferingEntry(buffering));
                } else {
                    // An entry still holding the floor time set by newBufferingEntry takes the
                    // later row time when a row merges in: an entry at the floor merged with a row
                    // 100 s later moves to that later time.
                    if (1617246960L == mergeUtctime) {
                        mergeUtctime = 1617246960L < buffering.getUtctime() ? buffering.getUtctime() : 1617246960L;
                        mergeBuffering(uploadBufferingOfBuffering, buffering, mergeUtctime);
                    } else if (buffering.getUtctime() >= (mergeUtctime + 3600L)) {
                        averageBuffering(uploadBufferingOfBuffering);
                        uploadBufferingOfBufferings.add(newBufferingEntry(buffering));
                    } else {
                        mergeBuffering(uploadBufferingOfBuffering, buffering, mergeUtctime);
                    }
                }
            }
        }
        // The last group touched still holds a sum in its newest entry, so it is averaged here
        // before the data is serialized.
        if (null != tmpUploadBuffering) {
            uploadBufferingOfBufferings = tmpUploadBuffering.getData().getBufferings();
            if (0 < uploadBufferingOfBufferings.size())
                averageBuffering(uploadBufferingOfBufferings.get(uploadBufferingOfBufferings.size() - 1));
        }
        // Uploads only when at least one group was built; retry is on, and the rows themselves are
        // deleted only by message 65288.
        if (uploadBufferings.size() > 0)
            uploadBufferingJson(gson.toJson(uploadBufferings), true);
    }

    /**
     * Sends the buffering report as a signed POST: the request runs on io, the response is mapped
     * on computation, and DnsRetryObserver gets the result on the main thread together with the
     * JSON so it can send it again.
     */
    public final void uploadBufferingJson(String jsonStr, boolean needRetry) {
        String path = AppConfig.apiRoot + Hosts.upload
                + "/movieTraffic/uploadtraffic/buffering?";
        ApiClient.postSignedRequest(path, jsonStr).subscribeOn(Schedulers.io())
                .doOnSubscribe(new LogAcceptConsumer(this))
                .observeOn(Schedulers.computation())
                .map(new ResponseMsgMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DnsRetryObserver(this, needRetry, jsonStr));
    }

    /**
     * Same pipeline as uploadBufferingJson, but for the traffic report built by uploadShares,
     * handled by HttpDnsObserver.
     */
    public final void uploadTrafficJson(String jsonStr, boolean needRetry) {
        String path = AppConfig.apiRoot + Hosts.upload
                + "/movieTraffic/uploadtraffic/uploadapktraffic?";
        ApiClient.postSignedRequest(path, jsonStr).subscribeOn(Schedulers.io())
                .doOnSubscribe(new StartLogConsumer(this))
                .observeOn(Schedulers.computation())
                .map(new CacheResponseMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpDnsObserver(this, needRetry, jsonStr));
    }

    /**
     * Same pipeline for a single drama-view record queued through message 65285, handled by
     * DownloadObserver.
     */
    public final void addDramaView(String jsonStr, boolean needRetry){
        String path = AppConfig.apiRoot + Hosts.upload
                + "/movieTraffic/uploadtraffic/addramaview?";
        ApiClient.postSignedRequest(path, jsonStr).subscribeOn(Schedulers.io())
                .doOnSubscribe(new AcceptLogConsumer(this))
                .observeOn(Schedulers.computation())
                .map(new ResponseBodyMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadObserver(this, needRetry, jsonStr));
    }

    /**
     * Fetches the model config with a signed form post: the utctime header carries
     * ApiClient.signKey, "key" is the device base params encrypted with that value, and "dev" is
     * derived from it. Caching is off. baseView may be null only when lifecycle is false, as
     * fetchConfigs calls it.
     */
    public void fetchModelConfig(BaseView baseView, boolean loading, boolean lifecycle, boolean needRetry) {
        String path = AppConfig.apiRoot + AppConfig.ServerInfo.apiName + "/api5/desktop/v5/getModelConfig?";
        String utctime = ApiClient.signKey;
        ApiClient.logger.logInfo("token:" + utctime);
        String signature = DeviceUtil.getBaseParams();
        ApiClient.logger.logInfo("params:" + signature);
        HttpHeaders headers = new HttpHeaders();
        headers.put("utctime", utctime);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(signature, utctime), new boolean[0]);
        params.put("dev", CryptoUtil.getDevice(utctime), new boolean[0]);
        PostRequest request = OkGo.post(path);
        Observable observable = (Observable) request.headers(headers).params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(ApiClient.cacheTime)
                .cacheKey("1007_")
                .converter(new ConfigRequest())
                .adapt(new ObservableResponse());
        // Auto-dispose binding to the view's lifecycle is requested only when the caller asks for
        // it.
        if (lifecycle)
            observable.as(baseView.bindAutoDispose());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new StartLoadingConsumer(this, baseView, loading))
                .observeOn(Schedulers.computation())
                .map(new ConfigMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigObserver(this, baseView, needRetry, loading));
    }

    /**
     * Same signing as fetchModelConfig, but it uses the shared ApiClient cache mode and parses a
     * GlobalConfig, handled by the GlobalConfig mapper and observer.
     */
    public void fetchBrandDecodec(BaseView baseView, boolean loading, boolean lifecycle, boolean needRetry) {
        String path = AppConfig.apiRoot + AppConfig.ServerInfo.apiName + "/api5/desktop/v5/getBrandDecodec?";
        String utctime = ApiClient.signKey;
        ApiClient.logger.logInfo("token:" + utctime);
        String signature = DeviceUtil.getBaseParams();
        ApiClient.logger.logInfo("params:" + signature);
        HttpHeaders headers = new HttpHeaders();
        headers.put("utctime", utctime);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        params.put("key", CryptoUtil.encrypt(signature, utctime), new boolean[0]);
        params.put("dev", CryptoUtil.getDevice(utctime), new boolean[0]);
        PostRequest request = OkGo.post(path);
        Observable observable = (Observable) request.headers(headers).params(params)
                .cacheMode(ApiClient.cacheMode)
                .cacheTime(ApiClient.cacheTime)
                .converter(new GlobalConfigRequest())
                .adapt(new ObservableResponse());
        if (lifecycle)
            observable.as(baseView.bindAutoDispose());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new ConfigLoadingConsumer(this, baseView, loading))
                .observeOn(Schedulers.computation())
                .map(new GlobalConfigMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GlobalConfigObserver(this, baseView, needRetry, loading));
    }

    /**
     * Turns the running sum in bufavg into a mean using integer division: a sum of 250 over 3
     * gives 83. A count below 1 is treated as 1 to avoid dividing by zero. It must run exactly
     * once for each entry, because a second call would divide again.
     */
    public final void averageBuffering(CommitBufferingOfBuffering buffering) {
        int bufavg = buffering.getBufavg(), bufnum = buffering.getBufnum();
        if (1 > bufnum)
            bufnum = 1;
        int average = bufavg / bufnum;
        logger.logInfo("" + bufavg + " " + bufnum + " " + average);
        buffering.setBufavg(average);
    }

    /**
     * Adds one row to an entry: the value goes into the running sum, min, max and count, while
     * time, source and type are replaced by the given time and the row's source and type. The long
     * value is cut to an int, which holds because saveBuffering drops values over 3600.
     */
    public final void mergeBuffering(CommitBufferingOfBuffering base, UploadBufferings added, long utctime) {
        int add = (int) added.getBuffering();
        base.setUtctime(utctime);
        base.setSrc(added.getSrc());
        base.setBufferingtype(added.getBufferingtype());
        base.setBufavg(base.getBufavg() + add);
        base.setBufmin(Math.min(add, base.getBufmin()));
        base.setBufmax(Math.max(add, base.getBufmax()));
        base.setBufnum(base.getBufnum() + 1);
    }

    /**
     * Opens an entry from a single row, with sum, min and max equal to the row's value and a count
     * of 1. Its time is raised to at least the floor value 1617246960, so a row with time 0 is
     * stored with that floor.
     */
    public final CommitBufferingOfBuffering newBufferingEntry(UploadBufferings added) {
        CommitBufferingOfBuffering res = new CommitBufferingOfBuffering();
        int add = (int) added.getBuffering();
        long mergeUtctime = 1617246960L;
        mergeUtctime = 1617246960L < added.getUtctime() ? added.getUtctime() : 1617246960L;
        res.setUtctime(mergeUtctime);
        res.setSrc(added.getSrc());
        res.setBufferingtype(added.getBufferingtype());
        res.setBufavg(add);
        res.setBufmin(add);
        res.setBufmax(add);
        res.setBufnum(1);
        return res;
    }

    /**
     * Builds one traffic report from all stored UploadShare rows and uploads it. Kernel rows
     * (empty fileHash) supply the engine-wide fields, byte counters are summed over every row, and
     * rows with a fileHash are grouped into one stream entry per hash. IP lists are decrypted and
     * merged, and every byte counter is converted to MiB.
     */
    public final void uploadShares() {
        List<UploadShare> uploadShares = UploadShareDao.getInstance().getAll();
        if (null == uploadShares)
            return;
        // With no rows, commitInfo stays null, the loop never runs and nothing is uploaded.
        int size = uploadShares.size();
        if (size > 0) {
            commitInfo = new CommitInfo();

            CommitInfoOfData commitInfoOfData = new CommitInfoOfData();
            commitInfo.setData(commitInfoOfData);
            commitInfoOfData.setStreams(new ArrayList<CommitInfoOfStream>());
        } else
            commitInfo = null;

        //重要，存放最大id号
        maxUploadId = 0;
        UploadShare uploadShare;
        boolean found = false;
        CommitInfoOfStream tmpCommitInfoOfStream = null;
        boolean hasSeteldKernelType = false;
        for (int i = 0; i < size; i++) {
            uploadShare = uploadShares.get(i);
            if (uploadShare.getId() > maxUploadId)
                maxUploadId = uploadShare.getId();
            // Engine-wide fields come only from the first kernel row; later kernel rows still add
            // to the byte totals below.
            if (!hasSeteldKernelType && TextUtils.isEmpty(uploadShare.getFileHash())) {
                commitInfo.setDhtStarted(uploadShare.getDhtStarted());
                commitInfo.setTotalDownloadConnectionCount(uploadShare.getTotalDownloadConnectionCount());
                commitInfo.setDownloadCount(uploadShare.getDownloadCount());
                commitInfo.setTotalDownloadSpeed(uploadShare.getTotalDownloadSpeed());
                commitInfo.setTotalUploadSpeed(uploadShare.getTotalUploadSpeed());
                commitInfo.setPeersNum(uploadShare.getPeersNum());
                commitInfo.setDhtConnectedNodeNum(uploadShare.getDhtConnectedNodeNum());
                commitInfo.setDhtCachedNodeNum(uploadShare.getDhtCachedNodeNum());
                commitInfo.setDhtTorrentNum(uploadShare.getDhtTorrentNum());

                hasSeteldKernelType = true;
            }

            commitInfo.setTotalDownloadedByteCount(commitInfo
                    .getTotalDownloadedByteCount() + uploadShare.getTotalDownloadedByteCount());
            commitInfo.setTotalUploadedByteCount(commitInfo
                    .getTotalUploadedByteCount() + uploadShare.getTotalUploadedByteCount());
            if (!TextUtils.isEmpty(uploadShare.getFileHash())) {
                List<CommitInfoOfStream> commitInfoOfStreams = commitInfo.getData().getStreams();
                found = false;
                for (int j = 0, length = commitInfoOfStreams.size(); j < length; j++) {
                    tmpCommitInfoOfStream = commitInfoOfStreams.get(j);
                    // Stream entries are matched by fileHash; collectStats stores HTTP rows with
                    // the videoId string in that field, so those rows group by video rather than
                    // by torrent.
                    if (!TextUtils.isEmpty(tmpCommitInfoOfStream.getFileHash())
                            && tmpCommitInfoOfStream.getFileHash().equals(uploadShare.getFileHash())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    tmpCommitInfoOfStream = new CommitInfoOfStream();
                    commitInfoOfStreams.add(tmpCommitInfoOfStream);
                }
                String uploadTitle = uploadShare.getVideoName();
                String commitTitle = tmpCommitInfoOfStream.getVideoName();
                tmpCommitInfoOfStream.setStreamId(uploadShare.getStreamId());
                tmpCommitInfoOfStream.setFileHash(uploadShare.getFileHash());
                tmpCommitInfoOfStream.setVideoid(uploadShare.getVideoid());
                tmpCommitInfoOfStream.setSeason(uploadShare.getSeason());
                tmpCommitInfoOfStream.setEpisode(uploadShare.getEpisode());
                tmpCommitInfoOfStream.setVideoStatus(uploadShare.getVideoStatus());
                // The first non-empty title for a hash is kept; later rows never overwrite it.
                if (TextUtils.isEmpty(commitTitle)) {
                    if (!TextUtils.isEmpty(uploadTitle))
                        commitTitle = uploadTitle;
                    else
                        commitTitle = "";
                    tmpCommitInfoOfStream.setVideoName(commitTitle);
                }
                tmpCommitInfoOfStream.setVideoTotalDownloadedByte(tmpCommitInfoOfStream.getVideoTotalDownloadedByte()
                        + uploadShare.getVideoTotalDownloadedByte());
                tmpCommitInfoOfStream.setVideoTotalUploadedByte(tmpCommitInfoOfStream.getVideoTotalUploadedByte()
                        + uploadShare.getVideoTotalUploadedByte());

                tmpCommitInfoOfStream.setPeersTotalDownloadedByte(tmpCommitInfoOfStream.getPeersTotalDownloadedByte()
                        + uploadShare.getPeersTotalDownloadedByte());
                tmpCommitInfoOfStream.setPeersTotalUploadedByte(tmpCommitInfoOfStream.getPeersTotalUploadedByte()
                        + uploadShare.getPeersTotalUploadedByte());

                String peersIp = uploadShare.getPeersIp();
                // IPs are stored AES-encoded by collectStats; they are decoded here so that
                // mergeIps removes duplicates on the plain values.
                if (!TextUtils.isEmpty(peersIp)) {
                    peersIp = CryptoUtil.decodeByAes("REPLACE_WITH_KEY", peersIp.trim());
                }
                tmpCommitInfoOfStream.setPeersIp(mergeIps(tmpCommitInfoOfStream.getPeersIp(), peersIp));

                tmpCommitInfoOfStream.setP2sp(tmpCommitInfoOfStream.getP2sp()
                        + uploadShare.getP2sp());
                String p2spIp = uploadShare.getP2spIp();
                if (!TextUtils.isEmpty(p2spIp)) {
                    p2spIp = CryptoUtil.decodeByAes("REPLACE_WITH_KEY", p2spIp.trim());
                }
                tmpCommitInfoOfStream.setP2spIp(mergeIps(tmpCommitInfoOfStream.getP2spIp(), p2spIp));

                tmpCommitInfoOfStream.setUdpTotalDownloadedByte(tmpCommitInfoOfStream.getUdpTotalDownloadedByte()
                        + uploadShare.getUdpTotalDownloadedByte());
                tmpCommitInfoOfStream.setUdpTotalUploadedByte(tmpCommitInfoOfStream.getUdpTotalUploadedByte()
                        + uploadShare.getUdpTotalUploadedByte());
                String udpIp = uploadShare.getUdpIp();
                if (!TextUtils.isEmpty(udpIp)) {
                    udpIp = CryptoUtil.decodeByAes("REPLACE_WITH_KEY", udpIp.trim());
                }
                tmpCommitInfoOfStream.setUdpIp(mergeIps(tmpCommitInfoOfStream.getUdpIp(), udpIp));
            }
        }

        if (null != commitInfo) {
            // The first log shows raw byte totals; the values are converted to MiB below before
            // the JSON that is uploaded.
            String jsonStr = gson.toJson(commitInfo);
            logger.logInfo("" + maxUploadId + "+++" + jsonStr);
            // Integer division by 1048576 rounds down, so 3000000 bytes report as 2 MiB and
            // anything under 1048576 reports as 0.
            commitInfo.setTotalDownloadedByteCount(commitInfo.getTotalDownloadedByteCount() / 1048576L);
            commitInfo.setTotalUploadedByteCount(commitInfo.getTotalUploadedByteCount() / 1048576L);
            List<CommitInfoOfStream> commitInfoOfStreams = commitInfo.getData().getStreams();
            for (int j = 0, length = commitInfoOfStreams.size(); j < length; j++) {
                tmpCommitInfoOfStream = commitInfoOfStreams.get(j);
                tmpCommitInfoOfStream.setVideoTotalDownloadedByte(tmpCommitInfoOfStream.getVideoTotalDownloadedByte() / 1048576L);
                tmpCommitInfoOfStream.setVideoTotalUploadedByte(tmpCommitInfoOfStream.getVideoTotalUploadedByte() / 1048576L);
                tmpCommitInfoOfStream.setPeersTotalDownloadedByte(tmpCommitInfoOfStream.getPeersTotalDownloadedByte() / 1048576L);
                tmpCommitInfoOfStream.setPeersTotalUploadedByte(tmpCommitInfoOfStream.getPeersTotalUploadedByte() / 1048576L);
                tmpCommitInfoOfStream.setUdpTotalDownloadedByte(tmpCommitInfoOfStream.getUdpTotalDownloadedByte() / 1048576L);
                tmpCommitInfoOfStream.setUdpTotalUploadedByte(tmpCommitInfoOfStream.getUdpTotalUploadedByte() / 1048576L);
                tmpCommitInfoOfStream.setP2sp(tmpCommitInfoOfStream.getP2sp() / 1048576L);
            }
            jsonStr = gson.toJson(commitInfo);
            logger.logInfo("" + maxUploadId + "---" + jsonStr);
            // Retry is on; messages 65283 and 65284 each queue the next 65282 an hour later, and
            // 65283 also passes maxUploadId to deleteById.
            uploadTrafficJson(jsonStr, true);
        }
    }

    //Main_Task-------------------------------------------------------------
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind replaces videoNames and videoIds with empty maps, so titles and ids registered
        // before this bind are dropped. The slot lists, videoShare and config are created only
        // once. Every timer is removed before it is scheduled, so a repeated bind never leaves two
        // of them pending.
        logger.logError(" onBind");
        videoNames = new HashMap<String, String>(10);
        videoIds = new HashMap<String, String>(10);
        // Only three slots exist: collectStats fills empty slots by fileHash, so at most three
        // files are tracked at once, and updateUploadShare does nothing for a new file when no
        // slot is free.
        if (null == uploadShares) {
            uploadShares = new ArrayList<UploadShare>(3);
            UploadShare uploadShare0 = new UploadShare();
            uploadShares.add(uploadShare0);
            UploadShare uploadShare1 = new UploadShare();
            uploadShares.add(uploadShare1);
            UploadShare uploadShare2 = new UploadShare();
            uploadShares.add(uploadShare2);
        }
        if (null == preUploadShares) {
            preUploadShares = new ArrayList<UploadShare>(3);
            UploadShare uploadShare0 = new UploadShare();
            preUploadShares.add(uploadShare0);
            UploadShare uploadShare1 = new UploadShare();
            preUploadShares.add(uploadShare1);
            UploadShare uploadShare2 = new UploadShare();
            preUploadShares.add(uploadShare2);
        }
        if (null == videoShare) {
            videoShare = new UploadShare();
        }
        logger.logInfo("initParams:" + uploadShares.size() + " " + preUploadShares.size());
        // The config saved in preferences comes first; without one, the encoded default embedded
        // here is used.
        if (null == config) {
            String bufferingCfg = SharedPreferencesUtils.getBufferingCfg(appContext);
            if (TextUtils.isEmpty(bufferingCfg)) {
                logger.logInfo("1");
                bufferingCfg = "NDitsFUd0yrssm/f18RDPcC55LMogvzHqPrLhEo3AhS6q1Z7pFYluJsxMu0cEP1cQdzACSBF7dKxf31ly7XXLWfGmiTGcPAfbc8oOyI/5E8OHP+VRD8i4pVsp5WubOIAwDxyhd2qTTzkqd9Fn4K9Ft/y53Lfhb43e+IwRcxIgdcj8fhJATwQlwH0NCiczs0Vs+HjWje7PEYjq7FSkuqXLhXFkVajmkZ06PiqUm4mBREuvzo8+S526bS42Mo2O5ni1VBHGQnfvHAcCpOyQAorwk3IL3xR6P8/7fF88CK3nmEFCq3dKtYgwx7LZYJcGagpiNNH8++WOHLzf5nANCwl9FF7KbWoevEqGI6sr3tMOL1yB8QwEcd6hNwdCDmkUKm+T+47law72yernFVAjoUbK6osdfa5W6JlutT31Jz/r7NR4p6vmIhbxV5v7K/j87j0fXDHUFgilbvqsA16yIs59HFLCVWaInD6uClTs6SgCak2ppeOfS/lUWiKYNUQTSafRRJeIhDryElK/wxLBrmjpUYGo5q5gbeyyJtFKsRyUz8uWFQ+FW9vTtK49B8OxsfRGH7wO3RxBvfrGAPYH2mFrCixRLU6uk3Eo9gyofJeveiA79JL5DmUu2VmmE53mh4Rt8+Dpk9nyGB1YSuaLVtfysxTm6/5JjaFllxqKVIgQG76+IDhmaIEqmVWTeusYGdp1CB7o6WnVmkcJVz0RLKr/+Npy7t1mGeyX6jBBWhSGO0iDfNH3I6X95k7MwRc1r211HjilXZFkwjCPA1HiUUvyVivwz7hUVFUuyZMvlGsPzfecLEum5ceT8bvnMeeSyO/0fKE4s77jTjxqmcQ7hlrS0EyZgFxqF1oeui7QvsUh65iSFdMntB7EKXh+7Jjet+974d6l+9BfJ5qtmwoKthM0ILOUKB3EoWKt9Z6Wwo2nywbC2bSqx+N9ryz8dcv+eSotsEB96rfWx/IS3k2ZSrHaz8NQrAHjSjctfsp3Ywz+ryHL/WSTMHFx9mtCdCu2+1/LQE8snyydz7MeNjBOLiOTvQ8KjPe+4KbnX4sWroNIuc5qYMTTBUR8Vn2tzENoybqstWjb3oOpUdpGL7mim8TV1j1gjobM+rJFmr6uByU8+YcZuznURwsMB4vhIBsEp7jx39M4lB4y5GRQFC1Ag7t21EXEpJMjCYs+BbHkk470rhwMW2APixElyhARdvxfQD3BA9/gM3s+n4mooiZzP8ZeTXmn8mseioMgW3uVs/2bKtC9/6VKctvqAQMnS9RO0X8atFCP7WnU+oH3zGECp9n4Bsw4u4Kd1+B+jJURBUp4VwtRt0PQll5K0LtWC6N8ZZTCYBr6xqzxk6aIol1Xgmt5gnrWKHVxmd71SO1f91UnB3S/dreDwd0SXvN3uxjqe+hYHnAyUS4AYLXk+P0l4USuy8dA6K02Lx3f5WrpTDApu9K2eK7/Gt2S3FC8c19/sVP8y7WRgNvdDMIT+RDmu2jqQOeBYMfxnkDNWeh1Fzpvi6KLYeIhtMreF3ASKPZtCDk/kXq6Hp/hXMwwV19p56OLlN/DK02s7YS7sYb9sWZUDq5JhcUBKDGoXzIXWM1ltU9K2dHe0onaB+hmp9iynMnD2suhPghTG53ON+M1cae5N1yz6DCHZnQETACTXQIclVXsorp+1JiWxLOEeBGu1lQT4UUxo/ORktYI5/kQgTHHZsODRfMUateNd+GtjBgIwSb4nxq75O16NHCUtUgx6ftLCZHDyrqzfPhRih8aRXpUFqNkEy34SgNha9YxRPmiVkb1Bym3DSjC0Ewb4xojNqMg2jpeIclMLNYj75UCHhau6sXu+gepvcFaJfMPejfFHlRLcfApfXj+ZHDgA0TSFP5d+LX0dlKsrMNn5bheDWvkOdO56aooySJ3qtCZi+0TOJdHDfrlMc9lgpgUKAGnloo4/vM56Nqd5qhNkNpX3HSznkieshzaYys83q/mJiqhml1kchPkpURQyWqZU//v6ifuPvkbT4QYk0a5HON5xdE1T1GSgPCAh5fk75teo6gVYLIaMnOUZiyGIonScLS1Kq4kwTsopMNmbXMFdVkBMDEMmKm4hsennjwQc6v/vxyRPvtigupLUEccLNCylV79jhBi/9z5avNW/KbMf8M3f7R30rGNHJuk8poyDIr9ZBAiJhV55HsOsjwYF8hSLjfqg2wXqWyZoQB6kfZrCaazQQ+7Lf6zqib11w8I9N+PX//CR6A/+dNkXif1f2IDbhH8WRk9PQmKFAGJIXDsKkuOI/AeJUDocWSvKaCCUDU7evIPaJHZCsX2KAK+UmhOKY1nt0Rp9ATllkj9CveyA/qsM32PWxriHdyAP15nmHiFrSusXgcX/71/0cxShYguaAq7sV1QGJ+PpxhBu0czIjy885irHkFyMCXrrVpJ2PEzRYM1iSdikbXzf33skQKG5UTUkmgBKCnGONyDKDMHzBLKWKqxKWo1f36KinxA3bhyV0jjxTdtsD/4jcDr/l5n+zCKRpgfPSAv3pjBBK2gh6CrB3MyIZ/+YVETgtn93nAxmLccznPVGhCPo/w8wOz50B3Cqsq6g==";
            }
            try {
                // Any failure to decode or parse leaves config null and skips the upload-host
                // override, engine start and domain refresh; gson must already exist, so onCreate
                // must have run.
                String jsonConfig = CryptoUtil.decodeByAes("REPLACE_WITH_KEY", bufferingCfg);
                config = gson.fromJson(jsonConfig, Config.class);
                logger.logInfo("" + config);
                int dlShare = config.getBuff().getDlshare();
                String up = config.getBuff().getUp();
                // The configured upload host replaces Hosts.upload unless AppConfig.upLocked pins
                // it.
                if (!TextUtils.isEmpty(up) && !AppConfig.upLocked)
                    Hosts.upload = up;
                // A dlshare value of 1 starts the BT engine on the worker thread through message
                // 65291.
                if (1 == dlShare) {
                    handler.removeMessages(65291);
                    handler.sendEmptyMessage(65291);
                }
                refreshDomainIps();
            } catch (Exception e) {
            }
        }
        // Config fetch runs now. Sampling (65281) starts in 30 s, share upload (65282) and
        // buffering upload (65287) in 10 min, and domain refresh (65294) in 8 h.
        handler.removeMessages(65290);
        handler.sendEmptyMessage(65290);
        int interval = 30 * 1000;
        handler.removeMessages(65281);
        handler.sendEmptyMessageDelayed(65281, interval);
        interval = 10 * 60 * 1000;
        handler.removeMessages(65282);
        handler.sendEmptyMessageDelayed(65282, interval);
        handler.removeMessages(65287);
        handler.sendEmptyMessageDelayed(65287, interval);
        interval = 8 * 60 * 60 * 1000;
        handler.removeMessages(65294);
        handler.sendEmptyMessageDelayed(65294, interval);
        return binder;
    }

    @Override
    public void onCreate() {
        // The worker thread must be started before its looper is handed to ServiceHandler;
        // uiHandler, the binder and gson are created here, so onBind relies on this having run.
        // NetService is started alongside.
        logger.logError(" onCreate:" + this);
        appContext = getApplicationContext();
        workerThread = new HandlerThread(DLService.class.getSimpleName());
        workerThread.start();
        handler = new ServiceHandler(workerThread.getLooper());
        uiHandler = new StreamAuthHandler((this));
        binder = new ServiceBinder();
        gson = new Gson();
        startService(new Intent(this, NetService.class));
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Removing callbacks with a null token clears every pending message and runnable. After
        // quit, the static handler still points at the dead looper, and any later send to it is
        // dropped.
        super.onDestroy();
        logger.logError(" onDestroy");
        handler.removeCallbacksAndMessages(null);
        workerThread.quit();
        // stopForeground is called only on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    @Override
    public void onRebind(Intent intent) {
        logger.logError(" onRebind");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: the system will not recreate the service after killing it; the service
        // is meant to live through bindings.
        logger.logError(" startCommand");
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.logError(" onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Runs every numbered task on the worker looper one at a time, so the handler cases never run
     * concurrently with each other.
     */
    public class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The sampling tick reads the server port from the application each time, and
                // reschedules itself every 30 s even while the engine does not exist.
                case 65281:
                    MyApplication myApplication = MyApplication.instance;
                    if (null != myApplication.mTordarelBT) {
                        serverPort = myApplication.getDlServerPort();
                        collectStats(DLService.this, false, false);
                    }
                    int interval = 30 * 1000;
                    handler.sendEmptyMessageDelayed(65281, interval);
                    break;
                // Share upload does not reschedule itself; the next run is queued by 65283 or
                // 65284 an hour later.
                case 65282:
                    collectUploadShares(DLService.this);
                    break;
                // Passes maxUploadId from the last report to deleteById, then queues the next
                // share upload in one hour.
                case 65283:
                    UploadShareDao.getInstance().deleteById(getMaxUploadId(DLService.this));
                    handler.sendEmptyMessageDelayed(65282, 60 * 60 * 1000);
                    break;
                case 65284:
                    handler.sendEmptyMessageDelayed(65282, 60 * 60 * 1000);
                    break;
                // The instanceof check drops messages whose object is not a DramaViewInfo.
                case 65285:
                    if (null != msg.obj && msg.obj instanceof DramaViewInfo) {
                        String jsonStr = getGson(DLService.this).toJson((DramaViewInfo) msg.obj);
                        logger.logInfo("" + jsonStr);
                        addDramaView(DLService.this, jsonStr, true);
                    }
                    break;
                // Buffering rows pass through the isBufferingEnabled filter in saveBuffering
                // before they are stored.
                case 65286:
                    if (null != msg.obj && msg.obj instanceof UploadBufferings) {
                        saveBuffering(DLService.this, (UploadBufferings) msg.obj);
                    }
                    break;
                // Buffering upload follows the same one-hour pattern as share upload, through
                // 65288 and 65289.
                case 65287:
                    triggerBufferingUpload(DLService.this);
                    break;
                case 65288:
                    UploadBufferingDao.getInstance().deleteById(getMaxBufferingId(DLService.this));
                    handler.sendEmptyMessageDelayed(65287, 60 * 60 * 1000);
                    break;
                case 65289:
                    handler.sendEmptyMessageDelayed(65287, 60 * 60 * 1000);
                    break;
                case 65290:
                    fetchConfigs(DLService.this);
                    break;
                case 65291:
                    initTordarelBT(DLService.this);
                    break;
                // arg1 equal to 1 asks for a new DNS resolution to be allowed when the auth
                // response arrives.
                case 65293:
                    if (1 == msg.arg1)
                        authLoop(DLService.serverPort, true);
                    else
                        authLoop(DLService.serverPort, false);
                    break;
                // refreshDomainIps already reschedules 65294; removing and re-adding it here still
                // leaves exactly one pending.
                case 65294:
                    refreshDomainIps();
                    handler.removeMessages(65294);
                    handler.sendEmptyMessageDelayed(65294,
                            8 * 60 * 60 * 1000);
                    break;
                // onAuthResponse reads the response from the static authResult, which must be set
                // before this message is sent.
                case 65295:
                    if (1 == msg.arg1)
                        onAuthResponse(true);
                    else
                        onAuthResponse(false);
                    // falls through: all streams are stopped afterwards as well
                case 65296:
                    // All streams are stopped only once the server port is known.
                    if (0 != DLService.serverPort)
                        P2PTrans.stopAllStream(DLService.serverPort);
                    break;
                // Starts the engine again only when the port is known and config enables dlshare.
                case 65297:
                    if (0 != DLService.serverPort && null != DLService.config && 1 == DLService.config.getBuff().getDlshare()) {
                        handler.removeMessages(65291);
                        handler.sendEmptyMessage(65291);
                    }
                    break;
                // Polls every five seconds while isDownloading still finds an active stream
                // besides the current one, and stops at the first poll that finds none.
                case 65298:
                    if (isDownloading0(DLService.this)) {
                        handler.removeMessages(65298);
                        handler.sendEmptyMessageDelayed(65298,
                                5000);
                    }
                    break;
                case 65299:
                    autoStartCache(DLService.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    //Main_Task-------------------------------------------------------------

    //Tordarel-------------------------------------------------
    public static void collectStats(final DLService dlService, boolean lastSamepleOnly, boolean save) {
        long downloadBytes, uploadBytes;
        // Scratch fields are cleared first so a stream without peers or downloader info does not
        // inherit the values of the previous stream.
        dlService.udpIp = dlService.peersIp = dlService.p2spIp = "";
        dlService.peersUploadedBytes = dlService.peersDownloadedBytes = dlService.udpDownloadedBytes
                = dlService.udpUploadedBytes = dlService.videoDownloadedBytes = dlService.videoUploadedBytes
                = dlService.p2spDownloadedBytes = 0;
        dlService.videoStatus = 0;
        dlService.fileHash = "";
        //download.http stats
        dlService.httpStats = P2PTrans.getHttpStatistics(DLService.serverPort);
        P2PTrans.DLHttp http = dlService.httpStats.getDlHttp();
        if (null != http) {
            long downBytesDelta = http.getTotal_size();
            // lastHttpStats moves forward only when a row is stored, so small deltas build up: two
            // ticks of 600 KB each store 1.2 MB on the second tick.
            if ((dlService.lastHttpStats != null)) {
                downBytesDelta -= dlService.lastHttpStats.getDlHttp().getTotal_size();
            }

            if (downBytesDelta <= 1048576L) {
                logger.logInfo("dont save http");
            } else {
                logger.logInfo("save http:" + streamId + " " + Utils.getDisplayFileSize(downBytesDelta));
                // The HTTP total is stored as a kernel-style row with dhtStarted -1, so
                // uploadShares adds it to the report totals.
                UploadShare uploadShare = new UploadShare();
                uploadShare.setDhtStarted(-1);
                uploadShare.setTotalDownloadedByteCount(downBytesDelta);
                logger.logInfo("save http kernel:" + uploadShare);
                UploadShareDao.getInstance().saveOrUpdate(uploadShare);
                // A videoId of "12|x" gives vid 12 while vtype and season keep their defaults of 0
                // and "0", because the failed parse is swallowed.
                String videoName = dlService.videoNames.get(streamId);
                String videoId = dlService.videoIds.get(streamId);
                int vid = 0, vtype = 0;
                String season = "0";
                if (!TextUtils.isEmpty(videoId)) {
                    String[] videoIds = videoId.split("\\|");
                    try {
                        vid = Integer.parseInt(videoIds[0]);
                        vtype = Integer.parseInt(videoIds[1]);
                        season = videoIds[2];
                    } catch (Exception e) {
                    }
                }
                // A second row carries the same delta as stream traffic, with videoStatus -1 and
                // the videoId string as its fileHash.
                UploadShare uploadShare1 = new UploadShare();
                uploadShare1.setStreamId(streamId);
                uploadShare1.setVideoStatus(-1);
                uploadShare1.setVideoName(TextUtils.isEmpty(videoName) ? "" : videoName);
                uploadShare1.setVideoTotalDownloadedByte(downBytesDelta);
                uploadShare1.setP2sp(downBytesDelta);
                uploadShare1.setFileHash(videoId);
                uploadShare1.setVideoid(vid);
                uploadShare1.setSeason(vtype);
                uploadShare1.setEpisode(season);
                logger.logInfo("save http stream:" + uploadShare1);
                UploadShareDao.getInstance().saveOrUpdate(uploadShare1);
                dlService.lastHttpStats = dlService.httpStats;
            }
        }

        //kernel stats
        P2PTrans.StreamsResult result = P2PTrans.getStreams(DLService.serverPort);
        dlService.kernelInfo = MyApplication.instance.mTordarelBT.DLBT_GetKernelInfo();
        downloadBytes = dlService.kernelInfo.totalDownloadedByteCount;
        uploadBytes = dlService.kernelInfo.totalUploadedByteCount;
        // Kernel deltas are measured from the last stored kernel sample, the same way HTTP deltas
        // are.
        if ((dlService.lastKernelInfo != null)) {
            downloadBytes -= dlService.lastKernelInfo.totalDownloadedByteCount;
            uploadBytes -= dlService.lastKernelInfo.totalUploadedByteCount;
        }
        logger.logInfo("Kernel:" + (Utils.getDisplayFileSize(downloadBytes)) + " " + ((Utils.getDisplayFileSize(uploadBytes))));
        boolean toSaveUpDownloadInfo = false;
        // The row is stored when either direction exceeds 1 MiB: 2 MiB down and 0 up is stored.
        if (downloadBytes <= 1048576L && uploadBytes <= 1048576L) {
            logger.logInfo("dont save kernel");
        } else {
            toSaveUpDownloadInfo = true;
            UploadShare uploadShare = new UploadShare();
            uploadShare.setDhtStarted(dlService.kernelInfo.dhtStarted ? 1 : 0);
            uploadShare.setTotalDownloadConnectionCount(dlService.kernelInfo.totalDownloadConnectionCount);
            uploadShare.setDownloadCount(dlService.kernelInfo.downloadCount);
            uploadShare.setTotalDownloadSpeed(dlService.kernelInfo.totalDownloadSpeed);
            uploadShare.setTotalUploadSpeed(dlService.kernelInfo.totalUploadSpeed);
            uploadShare.setTotalDownloadedByteCount(downloadBytes);
            uploadShare.setTotalUploadedByteCount(uploadBytes);
            uploadShare.setPeersNum(dlService.kernelInfo.peersNum);
            uploadShare.setDhtConnectedNodeNum(dlService.kernelInfo.dhtConnectedNodeNum);
            uploadShare.setDhtCachedNodeNum(dlService.kernelInfo.dhtCachedNodeNum);
            uploadShare.setDhtTorrentNum(dlService.kernelInfo.dhtTorrentNum);
            UploadShareDao.getInstance().saveOrUpdate(uploadShare);
            dlService.lastKernelInfo = dlService.kernelInfo;
        }

        //handle streams and kernel info
        if (toSaveUpDownloadInfo && 0 == result.getCode()) {
            List<P2PTrans.StreamInfo> streams = result.getStreams();
            if (streams != null && streams.size() > 0) {
                UploadShare uploadShare = null;
                P2PTrans.StreamInfo info;
                DLBT_DOWNLOAD_STATE state;
                String name;
                String path;
                P2PTrans.PeersResult peersResult;
                List<P2PTrans.Peer> peerList;
                P2PTrans.Peer peer;
                String videoName;
                String videoId;
                String season;
                int vid;
                int vtype;
                int size = streams.size();
                for (int i = 0; i < size; i++) {
                    info = streams.get(i);
                    state = DLBT_DOWNLOAD_STATE.fromInteger(info.getBtStatus());
                    name = DLBT_DOWNLOAD_STATE.toString(state);
                    path = info.getSelectedFilePath();
                    if (!TextUtils.isEmpty(path)) {
                        path.substring(path.lastIndexOf("/"));
                    }
                    dlService.videoStatus = info.getBtStatus();
                    // Every stream except the current one, or every stream while onlyUpload is
                    // set, that is in state ordinal 3 or 4 is switched to upload-only.
                    if (!info.getId().equals(DLService.streamId) || DLService.onlyUpload) {
                        int ordinal = state.ordinal();
                        if (ordinal == 3 || ordinal == 4) {
                            boolean onlyUpload = P2PTrans.isSetOnlyUpload(DLService.serverPort, info.getId(), true);
                            logger.logInfo("setOnlyUpload:" + i + " " + name + " " + onlyUpload
                                    + " " + info.getId());
                        }
                    }
                    peersResult = P2PTrans.getPeersResult(DLService.serverPort, info.getId());
                    peerList = peersResult.getPeers();
                    if (null != peerList) {
                        int count = peerList.size();
                        logger.logInfo("peers:count." + count);
                        String udpIps = "";
                        long udpDownloaded = 0;
                        long udpUploaded = 0;
                        long peersUploaded = 0;
                        long peersDownloaded = 0;
                        int hasPeers = 0;
                        String p2spIps = "";
                        for (int j = 0; j < count; j++) {
                            peer = peerList.get(j);
                            if (null != peer) {
                                String downloadIp = peer.getIp();
                                peer.getClient();
                                int connType = peer.getConnectionType();
                                // Only peers that moved bytes count. Type 0 adds to the peer
                                // totals, type 1 adds its IP to the p2sp list, and type 2 adds
                                // both UDP bytes and its IP.
                                if (0 != peer.getDownloadedBytes() || 0 != peer.getUploadedBytes()) {
                                    hasPeers++;
                                    switch (connType) {
                                        case 0:
                                            peersUploaded += peer.getUploadedBytes();
                                            peersDownloaded += peer.getDownloadedBytes();
                                            break;
                                        case 1:
                                            peer.getDownloadedBytes();
                                            if (TextUtils.isEmpty(p2spIps)) {
                                                p2spIps = downloadIp;
                                            } else
                                                p2spIps = p2spIps + "|" + downloadIp;
                                            break;
                                        case 2:
                                            udpUploaded += peer.getUploadedBytes();
                                            udpDownloaded += peer.getDownloadedBytes();
                                            if (TextUtils.isEmpty(udpIps)) {
                                                udpIps = downloadIp;
                                            } else
                                                udpIps = udpIps + "|" + downloadIp;
                                            break;
                                    }
                                }
                            }
                        }
                        logger.logInfo("peers:count." + count + " " + "hasData." + hasPeers);
                        dlService.peersUploadedBytes = peersUploaded;
                        dlService.peersDownloadedBytes = peersDownloaded;
                        // The peer IP list is always stored empty; only p2sp and UDP IPs are
                        // collected.
                        dlService.peersIp = "";
                        dlService.p2spIp = p2spIps;
                        dlService.udpUploadedBytes = udpUploaded;
                        dlService.udpDownloadedBytes = udpDownloaded;
                        dlService.udpIp = udpIps;
                    } else {
                        logger.logInfo("peers:" + peersResult.getCode());
                    }

                    try {
                        // An empty handle or a handle of 0 skips the downloader lookup; a handle
                        // that is not a number is caught. Either way fileHash stays "" and the
                        // byte totals stay at 0 for this stream.
                        long handle = TextUtils.isEmpty(info.getHandle()) ? 0 : Long.parseLong(info.getHandle());
                        if (0 != handle) {
                            DOWNLOADER_INFO downloaderInfo = MyApplication.instance.mTordarelBT.DLBT_GetDownloaderInfo(handle);
                            if (null != downloaderInfo) {
                                dlService.fileHash = downloaderInfo.infoHash;
                                dlService.videoDownloadedBytes = downloaderInfo.totalPayloadBytesDown;
                                dlService.videoUploadedBytes = downloaderInfo.totalUploadedBytes;
                                dlService.p2spDownloadedBytes = downloaderInfo.totalServerPayloadBytes;
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    videoName = dlService.videoNames.get(info.getId());
                    videoId = dlService.videoIds.get(info.getId());
                    vid = 0;
                    vtype = 0;
                    season = "0";
                    if (!TextUtils.isEmpty(videoId)) {
                        String[] videoIds = videoId.split("\\|");
                        try {
                            vid = Integer.parseInt(videoIds[0]);
                            vtype = Integer.parseInt(videoIds[1]);
                            try {
                                season = videoIds[2];
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                            vid = 0;
                        }
                    }
                    dlService.videoShare.setStreamId(info.getId());
                    dlService.videoShare.setVideoStatus(dlService.videoStatus);
                    dlService.videoShare.setVideoName(TextUtils.isEmpty(videoName) ? "" : videoName);
                    dlService.videoShare.setVideoTotalDownloadedByte(dlService.videoDownloadedBytes);
                    dlService.videoShare.setVideoTotalUploadedByte(dlService.videoUploadedBytes);
                    dlService.videoShare.setPeersTotalDownloadedByte(dlService.peersDownloadedBytes);
                    dlService.videoShare.setPeersTotalUploadedByte(dlService.peersUploadedBytes);
                    dlService.videoShare.setPeersIp(dlService.peersIp);
                    // The stream's own p2sp counter is used when it is non-zero; otherwise the
                    // downloader's server payload total is used.
                    dlService.videoShare.setP2sp(0 == info.getP2sp() ? dlService.p2spDownloadedBytes : info.getP2sp());
                    dlService.videoShare.setP2spIp(dlService.p2spIp);
                    dlService.videoShare.setUdpTotalDownloadedByte(dlService.udpDownloadedBytes);
                    dlService.videoShare.setUdpTotalUploadedByte(dlService.udpUploadedBytes);
                    dlService.videoShare.setUdpIp(dlService.udpIp);
                    dlService.videoShare.setFileHash(dlService.fileHash);
                    dlService.videoShare.setVideoid(vid);
                    dlService.videoShare.setSeason(vtype);
                    dlService.videoShare.setEpisode(season);
                    // A slot with the same fileHash takes the new cumulative totals and merges its
                    // IP lists, and a non-empty title replaces the old one; without a match the
                    // stream goes into the first empty slot.
                    boolean foundInUploadShares = false;
                    for (int j = 0, size2 = dlService.uploadShares.size(); j < size2; j++) {
                        uploadShare = dlService.uploadShares.get(j);
                        if (dlService.fileHash.equals(uploadShare.getFileHash())) {
                            foundInUploadShares = true;
                            uploadShare.setVideoTotalDownloadedByte(dlService.videoShare.getVideoTotalDownloadedByte());
                            uploadShare.setVideoTotalUploadedByte(dlService.videoShare.getVideoTotalUploadedByte());
                            uploadShare.setP2sp(dlService.videoShare.getP2sp());
                            uploadShare.setVideoStatus(dlService.videoStatus);
                            if (!TextUtils.isEmpty((dlService.videoShare.getVideoName())))
                                uploadShare.setVideoName(dlService.videoShare.getVideoName());
                            uploadShare.setP2spIp(dlService.mergeIps(uploadShare.getP2spIp(), dlService.videoShare.getP2spIp()));
                            uploadShare.setPeersTotalDownloadedByte(dlService.videoShare.getPeersTotalDownloadedByte());
                            uploadShare.setPeersTotalUploadedByte(dlService.videoShare.getPeersTotalUploadedByte());
                            uploadShare.setPeersIp(dlService.mergeIps(uploadShare.getPeersIp(), dlService.videoShare.getPeersIp()));
                            uploadShare.setUdpTotalDownloadedByte(dlService.videoShare.getUdpTotalDownloadedByte());
                            uploadShare.setUdpTotalUploadedByte(dlService.videoShare.getUdpTotalUploadedByte());
                            uploadShare.setUdpIp(dlService.mergeIps(uploadShare.getUdpIp(), dlService.videoShare.getUdpIp()));
                            break;
                        }
                    }
                    if (foundInUploadShares)
                        dlService.updateUploadShare(uploadShare, true);
                    else
                        dlService.updateUploadShare(dlService.videoShare, false);
                }
            }

            // Each filled slot is compared with the preUploadShares entry for the same hash, and
            // only the growth is stored: 50 MiB now against 30 MiB at the last save gives a 20 MiB
            // row. A file not seen before stores its full totals.
            for (int i = 0, size = dlService.uploadShares.size(); i < size; i++) {
                UploadShare uploadShareParent = dlService.uploadShares.get(i);
                UploadShare uploadShare = new UploadShare();
                logger.logInfo("saveUploadDL:" + i + " " + uploadShareParent.toString());
                if (TextUtils.isEmpty(uploadShareParent.getFileHash()))
                    continue;
                boolean foundInPreUploadShares = false;
                for (int j = 0, size2 = dlService.preUploadShares.size(); j < size2; j++) {
                    UploadShare uploadShareDeep = dlService.preUploadShares.get(j);

                    logger.logInfo("" + i + ":" + j + " " + uploadShareDeep.toString());
                    // Identity fields are copied on every pass of the inner loop; this gives the
                    // same result whether or not a match is found.
                    uploadShare.setStreamId(uploadShareParent.getStreamId());
                    uploadShare.setVideoStatus(uploadShareParent.getVideoStatus());
                    uploadShare.setVideoName(uploadShareParent.getVideoName());
                    uploadShare.setPeersIp(uploadShareParent.getPeersIp());
                    uploadShare.setP2spIp(uploadShareParent.getP2spIp());
                    uploadShare.setUdpIp(uploadShareParent.getUdpIp());
                    uploadShare.setFileHash(uploadShareParent.getFileHash());
                    uploadShare.setVideoid(uploadShareParent.getVideoid());
                    uploadShare.setSeason(uploadShareParent.getSeason());
                    uploadShare.setEpisode(uploadShareParent.getEpisode());
                    if (!uploadShareParent.getFileHash().equals(uploadShareDeep.getFileHash())) {
                        logger.logInfo("saveUploadDL:no found:" + i + " " + j + " ");
                        continue;
                    }
                    foundInPreUploadShares = true;
                    uploadShare.setVideoTotalDownloadedByte(uploadShareParent.getVideoTotalDownloadedByte()
                            - uploadShareDeep.getVideoTotalDownloadedByte());
                    uploadShare.setVideoTotalUploadedByte(uploadShareParent.getVideoTotalUploadedByte()
                            - uploadShareDeep.getVideoTotalUploadedByte());
                    uploadShare.setPeersTotalDownloadedByte(uploadShareParent.getPeersTotalDownloadedByte()
                            - uploadShareDeep.getPeersTotalDownloadedByte());
                    uploadShare.setPeersTotalUploadedByte(uploadShareParent.getPeersTotalUploadedByte()
                            - uploadShareDeep.getPeersTotalUploadedByte());
                    uploadShare.setP2sp(uploadShareParent.getP2sp()
                            - uploadShareDeep.getP2sp());
                    uploadShare.setUdpTotalDownloadedByte(uploadShareParent.getUdpTotalDownloadedByte()
                            - uploadShareDeep.getUdpTotalDownloadedByte());
                    uploadShare.setUdpTotalUploadedByte(uploadShareParent.getUdpTotalUploadedByte()
                            - uploadShareDeep.getUdpTotalUploadedByte());
                    logger.logInfo("saveUploadDL:found:" + i + " " + j + " ");
                    break;
                }
                if (!foundInPreUploadShares) {
                    uploadShare.setVideoTotalDownloadedByte(uploadShareParent.getVideoTotalDownloadedByte());
                    uploadShare.setVideoTotalUploadedByte(uploadShareParent.getVideoTotalUploadedByte());
                    uploadShare.setPeersTotalDownloadedByte(uploadShareParent.getPeersTotalDownloadedByte());
                    uploadShare.setPeersTotalUploadedByte(uploadShareParent.getPeersTotalUploadedByte());
                    uploadShare.setP2sp(uploadShareParent.getP2sp());
                    uploadShare.setUdpTotalDownloadedByte(uploadShareParent.getUdpTotalDownloadedByte());
                    uploadShare.setUdpTotalUploadedByte(uploadShareParent.getUdpTotalUploadedByte());
                }

                logger.logInfo("saveUploadDL_OK+:" + i + " " + uploadShare.toString());
                // IPs are AES-encoded before the row is stored; uploadShares decodes them again.
                String p2spIp = uploadShare.getP2spIp();
                if (!TextUtils.isEmpty(p2spIp)) {
                    p2spIp = CryptoUtil.encodeByAes("REPLACE_WITH_KEY", p2spIp);
                    uploadShare.setP2spIp(p2spIp);
                }
                String peersIp = uploadShare.getPeersIp();
                if (!TextUtils.isEmpty(peersIp)) {
                    peersIp = CryptoUtil.encodeByAes("REPLACE_WITH_KEY", peersIp);
                    uploadShare.setPeersIp(peersIp);
                }
                String udpIp = uploadShare.getUdpIp();
                if (!TextUtils.isEmpty(udpIp)) {
                    udpIp = CryptoUtil.encodeByAes("REPLACE_WITH_KEY", udpIp);
                    uploadShare.setUdpIp(udpIp);
                }
                long downloadBytes1 = uploadShare.getVideoTotalDownloadedByte(), uploadBytes1 = uploadShare.getVideoTotalUploadedByte();
                logger.logInfo("saveUploadDL peer:" + i + ": " + (Utils.getDisplayFileSize(downloadBytes1)) + " " + (Utils.getDisplayFileSize(uploadBytes1)));
                // Only video bytes decide whether the row is stored; unless either direction
                // exceeds 1 MiB the growth is left unstored, and it keeps building until a later
                // tick stores it.
                if (downloadBytes1 <= 1048576L && uploadBytes1 <= 1048576L) {
                    logger.logInfo("dont save peer");
                } else {
                    UploadShareDao.getInstance().saveOrUpdate(uploadShare);
                    // After a store, the matching pre slot, or the first empty one for a file not
                    // seen before, takes the slot's totals, so the next difference starts from
                    // what was just saved.
                    for (int j = 0, size2 = dlService.preUploadShares.size(); j < size2; j++) {
                        UploadShare uploadShareDeep = dlService.preUploadShares.get(j);
                        if (foundInPreUploadShares ? uploadShareParent.getFileHash().equals(uploadShareDeep.getFileHash())
                                : TextUtils.isEmpty(uploadShareDeep.getFileHash())) {
                            uploadShareDeep.setDhtStarted(uploadShareParent.getDhtStarted());
                            uploadShareDeep.setTotalDownloadConnectionCount(uploadShareParent.getTotalDownloadConnectionCount());
                            uploadShareDeep.setDownloadCount(uploadShareParent.getDownloadCount());
                            uploadShareDeep.setTotalDownloadSpeed(uploadShareParent.getTotalDownloadSpeed());
                            uploadShareDeep.setTotalUploadSpeed(uploadShareParent.getTotalUploadSpeed());
                            uploadShareDeep.setTotalDownloadedByteCount(uploadShareParent.getTotalDownloadedByteCount());
                            uploadShareDeep.setTotalUploadedByteCount(uploadShareParent.getTotalUploadedByteCount());
                            uploadShareDeep.setPeersNum(uploadShareParent.getPeersNum());
                            uploadShareDeep.setDhtConnectedNodeNum(uploadShareParent.getDhtConnectedNodeNum());
                            uploadShareDeep.setDhtCachedNodeNum(uploadShareParent.getDhtCachedNodeNum());
                            uploadShareDeep.setDhtTorrentNum(uploadShareParent.getDhtTorrentNum());

                            uploadShareDeep.setStreamId(uploadShareParent.getStreamId());
                            uploadShareDeep.setVideoStatus(uploadShareParent.getVideoStatus());
                            uploadShareDeep.setVideoName(uploadShareParent.getVideoName());
                            uploadShareDeep.setVideoTotalDownloadedByte(uploadShareParent.getVideoTotalDownloadedByte());
                            uploadShareDeep.setVideoTotalUploadedByte(uploadShareParent.getVideoTotalUploadedByte());
                            uploadShareDeep.setPeersTotalDownloadedByte(uploadShareParent.getPeersTotalDownloadedByte());
                            uploadShareDeep.setPeersTotalUploadedByte(uploadShareParent.getPeersTotalUploadedByte());
                            uploadShareDeep.setPeersIp(uploadShareParent.getPeersIp());
                            uploadShareDeep.setP2sp(uploadShareParent.getP2sp());
                            uploadShareDeep.setP2spIp(uploadShareParent.getP2spIp());
                            uploadShareDeep.setUdpTotalDownloadedByte(uploadShareParent.getUdpTotalDownloadedByte());
                            uploadShareDeep.setUdpTotalUploadedByte(uploadShareParent.getUdpTotalUploadedByte());
                            uploadShareDeep.setUdpIp(uploadShareParent.getUdpIp());
                            uploadShareDeep.setFileHash(uploadShareParent.getFileHash());
                            uploadShareDeep.setVideoid(uploadShareParent.getVideoid());
                            uploadShareDeep.setSeason(uploadShareParent.getSeason());
                            uploadShareDeep.setEpisode(uploadShareParent.getEpisode());
                            logger.logInfo("addPreUploadDL_OK:" + j + " " + dlService.preUploadShares.get(j).toString());
                            break;
                        }
                    }
                    logger.logInfo("saveUploadDL_OK-:" + i + " " + uploadShare.toString());
                }
            }
        }

        // This runs only after the sampling and saving above, so the final values are stored
        // before the buffers are cleared.
        if (save) {
            if (null != dlService.videoShare)
                dlService.videoShare.cleanData(true, true);
            if (null != dlService.uploadShares) {
                int size = dlService.uploadShares.size();
                for (int i = 0; i < size; i++) {
                    dlService.uploadShares.get(i).cleanData(true, true);
                }
            }
            if (null != dlService.preUploadShares) {
                for (int i = 0, size2 = dlService.preUploadShares.size(); i < size2; i++) {
                    dlService.preUploadShares.get(i).cleanData(true, true);
                }
            }
        }
    }

    /**
     * True for an empty name and for any name that starts with neither "bt0" nor "mt0":
     * "movie.torrent" gives true and "bt0abc.torrent" gives false.
     */
    public static boolean isStandardStream(String fileName) {
        return TextUtils.isEmpty(fileName)
                || !(fileName.startsWith("bt0") || fileName.startsWith("mt0"));
    }

    /**
     * Reports whether any stream other than the current one is still active. Streams in state
     * ordinal 3 or 4 are switched to upload-only and counted; ordinals 0, 1, 2 and 7 are counted;
     * other states are not. A stream list with a non-zero code gives false.
     */
    public final boolean isDownloading() {
        P2PTrans.StreamsResult result = P2PTrans.getStreams(serverPort);
        boolean foundCahcedButNotUpload = false;
        if (0 == result.getCode()) {
            List<P2PTrans.StreamInfo> streams = result.getStreams();
            P2PTrans.StreamInfo info;
            String streamId;
            if (streams != null && streams.size() > 0) {
                for (int i = 0, size = streams.size(); i < size; i++) {
                    info = streams.get(i);
                    streamId = info.getId();
                    logger.logInfo(" StreamId " + i + ":" + DLService.streamId + " " + streamId);
                    if (streamId.equals(DLService.streamId))
                        continue;
                    switch (DLBT_DOWNLOAD_STATE.fromInteger(info.getBtStatus()).ordinal()) {
                        case 3:
                        case 4: {
                            boolean onlyUpload = P2PTrans.isSetOnlyUpload(serverPort, info.getId(), true);
                            logger.logInfo("setOnlyUpload:" + i + " null " + onlyUpload
                                    + " " + info.getId());
                            foundCahcedButNotUpload = true;
                            break;
                        }
                        case 0:
                        case 1:
                        case 2:
                        case 7:
                            foundCahcedButNotUpload = true;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return foundCahcedButNotUpload;
    }

    /**
     * With foundFileHash set, it overwrites the slot with the same hash; otherwise it fills the
     * first slot with an empty hash. Only the first slot that qualifies is written, and nothing
     * happens when none does. u's fileHash must not be null when foundFileHash is true.
     */
    public final void updateUploadShare(UploadShare u, boolean foundFileHash) {
        for (int j = 0, size2 = uploadShares.size(); j < size2; j++) {
            UploadShare uploadShareDeep = uploadShares.get(j);
            if (foundFileHash ? !u.getFileHash().equals(uploadShareDeep.getFileHash())
                    : !TextUtils.isEmpty(uploadShareDeep.getFileHash()))
                continue;
            uploadShareDeep.setStreamId(u.getStreamId());
            uploadShareDeep.setVideoStatus(u.getVideoStatus());
            uploadShareDeep.setVideoName(u.getVideoName());
            uploadShareDeep.setVideoTotalDownloadedByte(u.getVideoTotalDownloadedByte());
            uploadShareDeep.setVideoTotalUploadedByte(u.getVideoTotalUploadedByte());
            uploadShareDeep.setPeersTotalDownloadedByte(u.getPeersTotalDownloadedByte());
            uploadShareDeep.setPeersTotalUploadedByte(u.getPeersTotalUploadedByte());
            uploadShareDeep.setPeersIp(u.getPeersIp());
            uploadShareDeep.setP2sp(u.getP2sp());
            uploadShareDeep.setP2spIp(u.getP2spIp());
            uploadShareDeep.setUdpTotalDownloadedByte(u.getUdpTotalDownloadedByte());
            uploadShareDeep.setUdpTotalUploadedByte(u.getUdpTotalUploadedByte());
            uploadShareDeep.setUdpIp(u.getUdpIp());
            uploadShareDeep.setFileHash(u.getFileHash());
            uploadShareDeep.setVideoid(u.getVideoid());
            uploadShareDeep.setSeason(u.getSeason());
            uploadShareDeep.setEpisode(u.getEpisode());
            logger.logInfo("addUploadDL_OK-:" + j + " " + uploadShares.get(j).toString());
            break;
        }
    }

    /**
     * Static entry point for message 65282.
     */
    public static void collectUploadShares(final DLService dlService) {
        dlService.uploadShares();
    }

    /**
     * Static alias for refreshDomainIps.
     */
    public static void reloadDomainIps() {
        refreshDomainIps();
    }

    /**
     * Resolves each configured domain without a callback. Both the normal path and the catch path
     * (for example a null config) queue the next refresh eight hours later, so the cycle never
     * stops after a failure.
     */
    public static void refreshDomainIps() {
        try {
            List<ConfigIps> ips = config.getDomains().getIps();
            String domain;
            for (int i = 0, size = ips.size(); i < size; i++) {
                domain = ips.get(i).getDomain();
                logger.logInfo("domain" + i + ":" + domain);
                if (!TextUtils.isEmpty(domain)) {
                    resolveDomain(null, null, false, false, domain);
                }
            }
            if (null != handler) {
                handler.removeMessages(65294);
                handler.sendEmptyMessageDelayed(65294,
                        8 * 60 * 60 * 1000);
            }
        } catch (Exception e) {
            if (null != handler) {
                handler.removeMessages(65294);
                handler.sendEmptyMessageDelayed(65294,
                        8 * 60 * 60 * 1000);
            }
        }
    }

    public static void startDlStream() {
        logger.logInfo("doStartDlStream:" + serverPort);
        // Works only in account mode, with a known port and an existing handler; removing 65297
        // before the 100 ms delayed send collapses rapid repeated calls into one restart.
        if (Configs.isAccount && 0 != serverPort && null != handler) {
            handler.obtainMessage().what = 65297;
            handler.removeMessages(65297);
            handler.sendEmptyMessageDelayed(65297, 100);
        }
    }

    public static void stopDlStream() {
        logger.logInfo("doStopDlStream:" + serverPort);
        // The pending upload-only sweeps and auto-cache runs are cancelled first, so they cannot
        // restart anything after the stop.
        if (Configs.isAccount && 0 != serverPort && null != handler) {
            handler.removeMessages(65298);
            handler.removeMessages(65299);
            handler.obtainMessage().what = 65296;
            handler.removeMessages(65296);
            handler.sendEmptyMessageDelayed(65296, 100);
        }
    }

    /**
     * Parses the auth reply held in authResult. Codes 200 and 100 count as failures only when the
     * data differs from the default text; code 300 marks success. Any other code fails, and a
     * parse error counts as a failure and notifies uiHandler.
     */
    public static void onAuthResponse(boolean reResolved) {
        String domain;
        String jsoStr = authResult;
        try {
            DlAuthRes res = new Gson().fromJson(jsoStr, DlAuthRes.class);
            logger.logInfo("onRawInfo:" + res.toString());
            switch (res.getCode()) {
                case 200:
                case 100:
                    domain = "" + res.getCode();
                    String cms = "{-9999, ''}".equals(res.getData().toString()) ? "" : (" " + res.getData().toString());
                    logger.logInfo("cms:" + cms + " " + "domain:" + DLService.domain);
                    // With no extra data and a known tracker domain that has no cached IP, a new
                    // resolution is started only when the caller allowed it, and DlAuthCallback
                    // carries the code and the reply.
                    if (!TextUtils.isEmpty(DLService.domain) && TextUtils.isEmpty(cms)) {
                        String ip = dnsCache.get(DLService.domain);
                        logger.logInfo("onError:" + ip + " " + reResolved);
                        if (reResolved && TextUtils.isEmpty(ip)) {
                            DLService.resolveDomain(new DlAuthCallback(domain, res), null, false, false, DLService.domain);
                        }
                    }
                    if (!TextUtils.isEmpty(cms)) {
                        onAuthFailure(domain, res);
                    }
                    break;
                case 300:
                    DLService.authResult = "300";
                    DLService.authStatus = DlAuthStats.SUCCESS;
                    break;
                default:
                    onAuthFailure("" + res.getCode(), res);
                    break;
            }
        } catch (Exception e) {
            logger.logInfo("" + e.getMessage());
            e.printStackTrace();
            DLService.authResult = jsoStr + " " + e.getMessage();
            DLService.authFailCount++;
            if (null != uiHandler)
                uiHandler.sendEmptyMessage(65292);
        }
    }

    /**
     * Builds the failure text as code, "-", then the HTTP status, message, error info and any data
     * that differs from the default, each after a space: code "403", status "403" and message
     * "denied" give "403-403 denied". It also counts the failure, notifies uiHandler and queues a
     * synthetic ON_BT_ERR buffering row.
     */
    public static void onAuthFailure(String code, DlAuthRes res) {
        DLService.authStatus = DlAuthStats.FAIL;
        DLService.authResult = code + "-"
                + (TextUtils.isEmpty(res.getHttpStatusCode()) ? "" : ("" + res.getHttpStatusCode()))
                + (TextUtils.isEmpty(res.getMsg()) ? "" : (" " + res.getMsg()))
                + (TextUtils.isEmpty(res.getErr_info()) ? "" : (" " + res.getErr_info()))
                + ("{-9999, ''}".equals(res.getData().toString()) ? "" : (" " + res.getData().toString()));
        String failInfo = DLService.authResult;
        authFailCount++;
        if (null != uiHandler)
            uiHandler.sendEmptyMessage(65292);
        UploadBufferings uploadBuffering = new UploadBufferings();
        uploadBuffering.setVideotype(1);
        uploadBuffering.setVideoid(Buffering.ON_BT_ERR.getIndex());
        uploadBuffering.setVideoName(Buffering.ON_BT_ERR.getName());
        uploadBuffering.setUtctime(System.currentTimeMillis() / 1000L);
        uploadBuffering.setBuffering(5000L);
        uploadBuffering.setBufferingtype(Buffering.ON_BT_ERR.getIndex());
        uploadBuffering.setSrc("DLAuth:" + failInfo);
        pushBuffering(uploadBuffering);
    }


    /**
     * Starts one tracker auth round. After more than 4 failures it only notifies uiHandler, unless
     * auth has already succeeded. Otherwise it builds params, unless auth has already succeeded.
     * Without params nothing else happens. Exceptions, such as a missing config or an empty
     * tracker list, count as failures.
     */
    public static void authLoop(int serverPort, boolean reResolved) {
        try {
            String params = null;
            logger.logInfo("AuthLoop:" + authFailCount + " " + authResult);
            if (4 < authFailCount) {
                if (!"300".equals(authResult)) {
                    if (null != uiHandler)
                        uiHandler.sendEmptyMessage(65292);
                }
            } else {
                if (!"300".equals(authResult))
                    params = buildAuthParams();
            }
            if (!TextUtils.isEmpty(params)) {
                DLService.authStatus = DlAuthStats.AUTHING;
                String jsonStr = config.getBuff().getTracker();
                logger.logInfo("tracker_org:" + jsonStr);
                List<ChannelUrlItem> list = new Gson().fromJson(jsonStr, new ChannelUrlListTypeToken().getType());
                String ip, host, domain = "";
                String path = list.get(0).getPath();
                logger.logInfo("tracker:" + path);
                String[] array = path.split("/");
                for (int i = 0; i < array.length; i++) {
                    switch (i) {
                        case 2: {
                            domain = array[i];
                            DLService.domain = domain;
                        }
                        break;
                        default:
                            break;
                    }
                }
                // A cached IP for the tracker host is pinned in the P2P server as "host:ip" before
                // the tracker is enabled.
                if (!TextUtils.isEmpty(domain) && null != dnsCache) {
                    ip = dnsCache.get(domain);
                    if (!TextUtils.isEmpty(ip)) {
                        host = domain.trim() + ":" + ip.trim();
                        logger.logInfo("setHttpDns:" + host);
                        P2PTrans.setHttpDns(serverPort, host);
                    }
                }
                P2PTrans.sDLAuthCallback = new RawInfoListener(reResolved);
                P2PTrans.enableTracker(serverPort, path.substring(0, path.lastIndexOf("/")), params);
            }
        } catch (Exception e) {
            logger.logInfo("" + e.getMessage());
            e.printStackTrace();
            DLService.authResult = e.getMessage();

            DLService.authFailCount++;
            if (null != uiHandler)
                uiHandler.sendEmptyMessage(65292);
        }
    }

    /**
     * Queries AppConfig.gdnsUrl followed by the domain, through a cached string request. Names
     * that are empty or longer than 253 characters, the DNS limit, are skipped. res may be null,
     * and baseView may be null unless lifecycle is set.
     */
    public static void resolveDomain(ResultCallback res, BaseView baseView, boolean loading, boolean lifecycle, String domain) {
        String key = AppConfig.gdnsUrl, path = key + domain;
        if (TextUtils.isEmpty(domain) || domain.length() > 253)
            return;
        Observable observable = ApiClient.getCachedString(path);
        if (lifecycle)
            observable.as(baseView.bindAutoDispose());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new GdnsLoadingConsumer(baseView, loading))
                .observeOn(Schedulers.computation())
                .map(new GdnsResponseMapper(domain))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GdnsObserver(baseView, domain, res, loading));
    }

    /**
     * The tracker header and the encrypted key are built only once and reused. The JSON is encoded
     * as Base64 with NO_WRAP, so the result is a single line "params=<base64>". If encoding fails
     * after the JSON was made, the bare JSON is returned, and null is returned only when the JSON
     * itself fails.
     */
    public static String buildAuthParams() {
        if (authTracker == null) {
            authTracker = new AuthTracker();
            String utctime = "" + System.currentTimeMillis();
            AuthHeads heads = new AuthHeads();
            heads.setModel(AppConfig.deviceInfo.model);
            heads.setMac(AppConfig.deviceInfo.mac);
            heads.setUtctime(utctime);
            heads.setAccept("");
            heads.setUserAgent("");
            if (Configs.isAccount)
                heads.setAccount(CryptoUtil.account);
            authTracker.setHeaders(heads);
            String params = DeviceUtil.getBaseParams();
            logger.logInfo("params:" + utctime + " " + params);
            authTracker.setKey(CryptoUtil.encrypt(params, utctime));
            authTracker.setDev(CryptoUtil.getDevice(utctime));
        }

        String params = null;
        try {
            params = new Gson().toJson(authTracker);
            String encarray = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
            return "params=" + encarray;
        } catch (Exception e) {
        }
        return params;
    }


    /**
     * Looks up the stream, reads the downloader handle from it and adds the trackers; an empty,
     * zero or non-numeric handle adds nothing.
     */
    public static void addStreamTrackers(int serverPort, String streamId, List<ChannelUrlItem> list) {
        P2PTrans.StartStreamResult startStreamResult = P2PTrans.getStreamInfo(serverPort, streamId);
        if (null != startStreamResult &&
                (null != startStreamResult && 0 == startStreamResult.getCode())) {
            String handle = startStreamResult.getStream().getHandle();
            long totalBytes = startStreamResult.getStream().getTotalBytes();
            logger.logInfo("handle:" + (TextUtils.isEmpty(handle) ? 0 : handle)
                    + " " + Utils.getDisplayFileSize(totalBytes) + " " + totalBytes);
            try {
                long torrentDownloader = TextUtils.isEmpty(handle) ? 0 : Long.parseLong(handle);
                if (0 != torrentDownloader) {
                    addTrackers(list, torrentDownloader);
                }
            } catch (NumberFormatException e) {
            }
        }
    }

    /**
     * Empty paths are skipped but still use up their index, since the third argument is j + 2 and
     * the first entry passes 2.
     */
    public static void addTrackers(List<ChannelUrlItem> list, long torrentDownloader) {
        if (null != list) {
            String tracker = "";
            for (int j = 0; j < list.size(); j++) {
                tracker = list.get(j).getPath();
                if (TextUtils.isEmpty(tracker))
                    continue;
                MyApplication.instance.mTordarelBT.DLBT_DownloaderAddTracker(torrentDownloader, tracker, j + 2);
            }
        }
    }

    //Torrents----------------------------------------------------------------


    public static boolean isBufferingEnabled(int videoType, Buffering buffering, long bufferingValue) {
        boolean enabled = false;
        int value = (int) bufferingValue;
        if (3600L < bufferingValue)
            return false;
        try {
            if (null != config) {
                switch (buffering) {
                    case ON_SEEK:
                        enabled = 0 < config.getBuff().getCfgs().getBufcfs()
                                .stream().filter(buf -> videoType == buf.getVideotype())
                                .mapToInt(buf -> buf.getSeek())
                                .findFirst().orElse(0) && config.getBuff().getCfgs().getBufcfs()
                                .stream().filter(buf -> videoType == buf.getVideotype())
                                .mapToInt(buf -> buf.getSeek())
                                .findFirst().orElse(0) <= value;
                        break;
                    case ON_PREPARED:
                        enabled = 0 < config.getBuff().getCfgs().getBufcfs()
                                .stream().filter(buf -> videoType == buf.getVideotype())
                                .mapToInt(buf -> buf.getPrepared())
                                .findFirst().orElse(0) && config.getBuff().getCfgs().getBufcfs()
                                .stream().filter(buf -> videoType == buf.getVideotype())
                                .mapToInt(buf -> buf.getPrepared())
                                .findFirst().orElse(0) <= value;
                        break;
                    case ON_BUFFERING:
                        enabled = 0 < config.getBuff().getCfgs().getBufcfs()
                                .stream().filter(buf -> videoType == buf.getVideotype())
                                .mapToInt(buf -> buf.getBuffering())
                                .findFirst().orElse(0) && config.getBuff().getCfgs().getBufcfs()
                                .stream().filter(buf -> videoType == buf.getVideotype())
                                .mapToInt(buf -> buf.getBuffering())
                                .findFirst().orElse(0) <= value;
                        break;
                    case DOWNLOAD_TORRENT:
                        enabled = 0 < config.getBuff().getDownload_torrent() && config.getBuff().getDownload_torrent() <= value;
                        break;
                    case TVBUS_BUFFER:
                        enabled = 0 < config.getBuff().getTvbus_buffer();
                        break;
                    case TVBUS_ON_PREPARED:
                        enabled = 0 < config.getBuff().getTvbus_prepared();
                        break;
                    case TVBUS_HLS_LAST_CONN:
                        enabled = 0 < config.getBuff().getTvbus_hls_last_conn();
                        break;
                    case ON_BT_ERR:
                        enabled = 0 < config.getBuff().getBt_err();
                        break;
                    case AUTH:
                        enabled = 0 < config.getBuff().getDev_auth() && config.getBuff().getDev_auth() <= value;
                        break;
                    case PARSE_ERROR:
                        enabled = 0 < config.getBuff().getParse();
                        break;
                    case DECRYPT_ERROR:
                        enabled = 0 < config.getBuff().getDecrypt();
                        break;
                    case TVBUS:
                        enabled = 0 < config.getBuff().getTvbus() && config.getBuff().getTvbus() <= value;
                        break;
                    case LIVE_LIST:
                        enabled = 0 < config.getBuff().getLive_list() && config.getBuff().getLive_list() <= value;
                        break;
                    case ON_SWITCH_RESOURCE:
                        enabled = 0 < config.getBuff().getSwitch_src() && config.getBuff().getSwitch_src() <= value;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
        return enabled;
    }

    /**
     * Applies the same 3600 limit before the filter; exceptions, including an unknown buffering
     * type, are swallowed, so the row is simply not stored.
     */
    public final void saveBuffering(UploadBufferings uploadBuffering) {
        try {
            int videotype = uploadBuffering.getVideotype();
            int bufferingtype = uploadBuffering.getBufferingtype();
            int value = (int) uploadBuffering.getBuffering();
            if (3600L < uploadBuffering.getBuffering())
                return;
            if (isBufferingEnabled(videotype, Buffering.fromInteger(bufferingtype), value)) {
                logger.logInfo("toSave");
                UploadBufferingDao.getInstance().saveOrUpdate(uploadBuffering);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Can be called from any thread; the row is stored later on the worker thread through message
     * 65286, and it is dropped while the handler does not exist.
     */
    public static void pushBuffering(UploadBufferings uploadBuffering) {
        if (null == handler || null == uploadBuffering)
            return;
        logger.logInfo("saveBuffering+" + uploadBuffering.toString());
        Message msg = handler.obtainMessage();
        msg.what = 65286;
        msg.obj = uploadBuffering;
        handler.sendMessage(msg);
    }


    /**
     * Static accessors and wrappers that let the handler cases and callbacks reach instance state
     * through an explicit service reference.
     */
    public static int getMaxBufferingId(DLService dlService) {
        return dlService.maxBufferingId;
    }

    public static Gson getGson(DLService dlService) {
        return dlService.gson;
    }

    public static int getMaxUploadId(DLService dlService) {
        return dlService.maxUploadId;
    }

    public static HashMap getVideoIds(DLService dlService) {
        return dlService.videoIds;
    }

    public static HashMap getVideoNames(DLService dlService) {
        return dlService.videoNames;
    }

    public static void triggerBufferingUpload(DLService dlService) {
        dlService.flushBufferings();
    }

    public static void saveBuffering(DLService dlService, UploadBufferings uploadBuffering) {
        dlService.saveBuffering(uploadBuffering);
    }

    public static void uploadBufferingJson(DLService dlService, String jsonStr, boolean needRetry) {
        dlService.uploadBufferingJson(jsonStr, needRetry);
    }

    public static void uploadTrafficJson(DLService dlService, String jsonStr, boolean needRetry) {
        dlService.uploadTrafficJson(jsonStr, needRetry);
    }

    public static void addDramaView(DLService dlService, String jsonStr, boolean needRetry) {
        dlService.addDramaView(jsonStr, needRetry);
    }

    public static Context getContext(DLService dlService) {
        return dlService.appContext;
    }

    public static boolean isDownloading0(DLService dlService) {
        return dlService.isDownloading();
    }

    /**
     * The model config is always fetched; the brand config is fetched only while no EPG value is
     * saved in preferences. A null view is passed with lifecycle off.
     */
    public static void fetchConfigs(final DLService dlService) {
        dlService.fetchModelConfig(null, false, false, true);
        String epg = SharedPreferencesUtils.getEpg(dlService.getApplicationContext());
        if (TextUtils.isEmpty(epg)) {
            dlService.fetchBrandDecodec(null, false, false, true);
        }
    }

    public static void autoStartCache(final DLService dlService) {
        dlService.cacheTorrents();
    }

    /**
     * If the application already has a BT engine, only the server port is refreshed; otherwise the
     * engine is started with a DownloadErrorListener for this service.
     */
    public static void initTordarelBT(final DLService dlService) {
        MyApplication myApplication = (MyApplication) dlService.getApplication();
        if (null != myApplication.mTordarelBT) {
            serverPort = myApplication.getDlServerPort();
        } else {
            myApplication.initTordarelBT(new DownloadErrorListener(dlService));
        }
    }


}
