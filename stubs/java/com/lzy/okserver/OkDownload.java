// Stand-in for the OkGo library's download manager (OkServer), written from the app's calls: the
// download tasks by tag, their folder and the thread pool they run on.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    /** Tasks beyond the core pool size wait in the queue. */
    private final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private String folder = Environment.getExternalStorageDirectory() + File.separator + "download";

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task under tag; a new one fetching request's answer when there is none yet. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = INSTANCE.taskMap.get(tag);
        if (task == null) {
            Progress progress = new Progress();
            progress.tag = tag;
            progress.url = request.getUrl();
            progress.request = request;
            task = new DownloadTask(progress);
            INSTANCE.taskMap.put(tag, task);
        }
        return task;
    }

    /** Makes tasks again from saved progress, for the tags that have none. */
    public static void restore(List<Progress> progressList) {
        for (Progress progress : progressList) {
            if (!INSTANCE.taskMap.containsKey(progress.tag)) INSTANCE.taskMap.put(progress.tag, new DownloadTask(progress));
        }
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public void pauseAll() {
        for (DownloadTask task : new ArrayList<>(taskMap.values())) task.pause();
    }
}
