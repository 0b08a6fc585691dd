/*
 * Handles stream errors from the video view: it flags the activity as errored, logs the type, code
 * and result, then branches on the code. For PROCESS_DEAD with a non-empty result, it starts a
 * download of that result into /sdcard/ and returns true without touching the label. For
 * PLAY_FAILED with result "-104", it either stops playback and schedules a delayed re-prepare
 * under the service's live_retry config, or resets the auto-switch timer. Every path that does not
 * return early then writes the stream-error label on the UI thread and returns false.
 */
package com.privavel.activity;

import android.text.TextUtils;
import android.widget.TextView;

import app.util.helper.HttpRequestHelper;
import app.view.VideoView;
import app.config.StreamConstants;

import com.hutv.R;
import com.privavel.bean.http.Config;
import com.privavel.bean.http.ConfigLiveRetry;
import com.privavel.service.DLService;
import com.privavel.util.DownloadUtil;
import com.privavel.util.Logger;

import java.io.File;

public class LivePlayerActivityClosure32 implements VideoView.StreamErrorListener {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure32(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onStreamError(int type, String errNo, String result) {
        LivePlayerActivity.setHasError(this.activity, true);
        Logger logger = LivePlayerActivity.getLogger(this.activity);
        HttpRequestHelper.appendAndLog(HttpRequestHelper.newBuilder("onStreamError:", type, " ", errNo, " "), result, logger);
        // The result carries a stream url that is saved as a .ts file
        if (errNo.equals(StreamConstants.Code.PROCESS_DEAD) && !TextUtils.isEmpty(result)) {
            // One shared DownloadUtil is created on first use and reused for later downloads.
            if (DownloadUtil.downloadUtil == null) {
                DownloadUtil.downloadUtil = new DownloadUtil();
            }
            // The file name is the current time in milliseconds, an underscore, the current
            // video's alias and ".ts", as in "<millis>_<alias>.ts". The listener callbacks below
            // only log progress, success or failure.
            DownloadUtil.downloadUtil.download(result, "/sdcard/", System.currentTimeMillis() + "_" + LivePlayerActivity.getNowVideo(this.activity).getAlias() + ".ts", new DownloadUtil.DownloadListener() {
                @Override
                public void onProgress(int progress) {
                    HttpRequestHelper.log("onDownloading...", progress, LivePlayerActivity.getLogger(activity));
                }

                @Override
                public void onSuccess(File file) {
                    LivePlayerActivity.getLogger(activity).logInfo(HttpRequestHelper.newBuilder("onDownloadSuccess...").append(file.getAbsolutePath()).toString());
                }

                @Override
                public void onError(Exception exception) {
                    LivePlayerActivity.getLogger(activity).logInfo("onDownloadFailed...");
                    exception.printStackTrace();
                }
            });
            // Returning true here skips both the retry logic and the stream-error label for this
            // case.
            return true;
        }
        if (StreamConstants.Code.PLAY_FAILED.equals(errNo) && "-104".equals(result)) {
            // A retry is considered only after playback has started once and only for a current
            // video whose ismatch flag is set; otherwise the auto-switch timer is reset.
            if (LivePlayerActivity.isPlayed(this.activity) && LivePlayerActivity.getNowVideo(this.activity) != null
                    && LivePlayerActivity.getNowVideo(this.activity).isIsmatch()) {
                Config config = DLService.config;
                if (config != null && config.getLive_retry() != null) {
                    ConfigLiveRetry liveRetry = config.getLive_retry();
                    int openRetry = liveRetry.getIs_open_retry();
                    int numRetry = liveRetry.getNumber_of_retries();
                    int delayTime = liveRetry.getDelay_time();
                    // Retry with a delay that grows with each attempt
                    if (openRetry == 1 && delayTime > 0 && LivePlayerActivity.getRetries(this.activity) > 0
                            && LivePlayerActivity.getRetries(this.activity) <= numRetry) {
                        // Playback is stopped before the delayed prepare is scheduled, so the
                        // failed stream is not still running when the retry begins.
                        LivePlayerActivity.getVideoView(this.activity).stopPlayback();
                        // Example: delay_time 2000 and number_of_retries 3 give delays of 2000,
                        // 4000 and 6000 for retry counts 1, 2 and 3. At count 4 the range check
                        // fails and the auto-switch timer is reset instead.
                        long delay = LivePlayerActivity.getRetries(this.activity) * delayTime;
                        LivePlayerActivity.scheduleAutoPrepare(this.activity, delay);
                        LivePlayerActivity.retryPlayback(this.activity);
                    } else {
                        LivePlayerActivity.resetAutoSwitchTimer(this.activity);
                    }
                } else {
                    LivePlayerActivity.resetAutoSwitchTimer(this.activity);
                }
            } else {
                LivePlayerActivity.resetAutoSwitchTimer(this.activity);
            }
        }
        // Null or empty values become "" so the label shows nothing for them, and trimming drops
        // any padding around the code and result.
        final String trimmedErrNo = TextUtils.isEmpty(errNo) ? "" : errNo.trim();
        final String trimmedResult = TextUtils.isEmpty(result) ? "" : result.trim();
        // This check uses the trimmed code, while the download branch above used the raw code. A
        // padded PROCESS_DEAD code therefore skips the download but still gets the short label
        // here.
        if (StreamConstants.Code.PROCESS_DEAD.equals(trimmedErrNo)) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView mTvStreamErr = activity.mTvStreamErr;
                    if (mTvStreamErr != null) {
                        mTvStreamErr.setText(HttpRequestHelper.newBuilder("").append(activity.getString(R.string.stream_err)).toString());
                    }
                }
            });
        } else {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView mTvStreamErr = activity.mTvStreamErr;
                    if (mTvStreamErr != null) {
                        // Example: code "<code>" with result "-104" shows the stream_err text
                        // followed by "<code> -104".
                        mTvStreamErr.setText(HttpRequestHelper.newBuilder("").append(activity.getString(R.string.stream_err)).append(trimmedErrNo).append(" ").append(trimmedResult).toString());
                    }
                }
            });
        }
        return false;
    }
}
