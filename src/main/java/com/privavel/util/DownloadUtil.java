/*
 * Downloads a URL asynchronously with OkHttp and streams the response body into a file, reporting
 * progress, completion or failure through DownloadListener. download returns at once, and the
 * listener callbacks run on OkHttp's worker threads, not on the caller's thread. Each DownloadUtil
 * instance creates and keeps its own OkHttpClient.
 */
package com.privavel.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>描述：下载辅助工具类</p>
 * 提供通用的下载功能，并回调下载进度<br>
 */
public class DownloadUtil {
    public static DownloadUtil downloadUtil;
    public final OkHttpClient okHttpClient;

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public void download(String url, final String destFileDir, final String destFileName, final DownloadListener listener) {
        final Request request = new Request.Builder().url(url).build();
        // enqueue runs the call in the background. Network failures arrive in onFailure and never
        // reach onResponse.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // The target directory tree is created before the FileOutputStream opens, because
                // opening a file inside a missing directory fails.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status becomes an IOException, which the catch below passes to
                    // onError, so no file is created for such responses.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. The total > 0 check
                    // then skips progress reports, but the body is still saved.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // For example, 512000 bytes read of 1024000 gives 50. The same
                            // percentage can be reported several times, once per 2048-byte buffer.
                            int progress = (int) (sum * 1.0f / total * 100);
                            listener.onProgress(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onSuccess(file);
                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Callbacks for one download: onProgress gives 0 to 100 only when the length is known, and
     * each call ends with either onSuccess or onError.
     */
    public interface DownloadListener {
        /**
         * 下载成功
         */
        void onSuccess(File file);

        /**
         * 下载进度
         *
         * @param progress   下载进度
         */
        void onProgress(int progress);

        /**
         * 下载异常
         */
        void onError(Exception e);
    }
}
