// Stand-in for the OkGo library's download task (OkServer), written from the app's calls: fetches
// the request's answer over okhttp into OkDownload's folder on its thread pool, telling the
// registered listeners on the main thread (progress at most every 300 ms).
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {

    private interface Event {
        void tell(DownloadListener listener);
    }

    public final Progress progress;
    private final LinkedHashMap<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean running;
    private volatile boolean stopped;
    private volatile Call call;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public synchronized DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public synchronized void unRegister(String tag) {
        listeners.remove(tag);
    }

    public synchronized void start() {
        if (running) return;
        running = true;
        stopped = false;
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    /** Throws away what was fetched and fetches the file again. */
    public void restart() {
        pause();
        deleteFile();
        start();
    }

    public void pause() {
        stopped = true;
        Call c = call;
        if (c != null) c.cancel();
    }

    /** Stops the task, deletes its file and forgets it; the listeners hear onRemove. */
    public void remove() {
        pause();
        deleteFile();
        OkDownload.getInstance().getTaskMap().remove(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        post(listener -> listener.onRemove(progress));
    }

    @Override
    public void run() {
        // Every run fetches from the first byte and overwrites the file, whereas OkServer's task
        // resumes a partial file with a Range request.
        progress.exception = null;
        progress.currentSize = 0;
        post(listener -> listener.onStart(progress));
        File file = null;
        Throwable error = null;
        try {
            call = progress.request.newCall();
            try (okhttp3.Response raw = call.execute(); ResponseBody body = raw.body()) {
                if (!raw.isSuccessful() || body == null) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                File folder = new File(OkDownload.getInstance().getFolder());
                folder.mkdirs();
                List<String> segments = raw.request().url().pathSegments();
                String name = segments.get(segments.size() - 1);
                file = new File(folder, name.isEmpty() ? Integer.toHexString(progress.tag.hashCode()) : name);
                progress.filePath = file.getAbsolutePath();
                progress.totalSize = body.contentLength();
                long told = System.currentTimeMillis();
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; !stopped && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        if (System.currentTimeMillis() - told >= 300) {
                            told = System.currentTimeMillis();
                            post(listener -> listener.onProgress(progress));
                        }
                    }
                }
            }
        } catch (Throwable e) {
            error = e;
        }
        synchronized (this) {
            running = false;
        }
        // A paused or removed task ends here with no report, and progress.status is never set in
        // this stub, whereas OkServer's task keeps the status (pause, error, finish) on its
        // progress.
        if (stopped) return;
        if (error != null) {
            progress.exception = error;
            post(listener -> listener.onError(progress));
        } else {
            final File done = file;
            if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
            post(listener -> listener.onProgress(progress));
            post(listener -> listener.onFinish(done, progress));
        }
    }

    private void deleteFile() {
        if (progress.filePath != null) new File(progress.filePath).delete();
        progress.currentSize = 0;
    }

    private void post(final Event event) {
        main.post(() -> {
            List<DownloadListener> now;
            synchronized (DownloadTask.this) {
                now = new ArrayList<>(listeners.values());
            }
            for (DownloadListener listener : now) event.tell(listener);
        });
    }
}
