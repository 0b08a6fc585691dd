/*
 * Reacts to stream errors from the video view. It marks the activity as errored and, for one
 * specific failure, either schedules a delayed replay or switches to another resource. It then
 * posts an error display to the UI thread. A replay needs several things at once: a channel that
 * has already played, a current entry whose isIsmatch is true, and a remote retry config that is
 * enabled, has a positive delay and whose retry counter lies between 1 and its maximum. Any other
 * case of that failure falls back to the automatic resource switch.
 */
package com.privavel.activity;

import android.text.TextUtils;

import app.view.VideoView;

import app.config.StreamConstants;

import com.privavel.bean.http.Config;
import com.privavel.bean.http.ConfigLiveRetry;
import com.privavel.service.DLService;

public class LivePlayerNewStreamErrorListener implements VideoView.StreamErrorListener {
    public final LivePlayerNewActivity activity;

    public LivePlayerNewStreamErrorListener(LivePlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onStreamError(int trackIndex, String whatError, String extraInfo) {
        // The error flag is set first, whatever the error code is.
        LivePlayerNewActivity.setOnError(this.activity, true);
        // Only PLAY_FAILED with extra info "-104" leads to a retry or a resource switch. Other
        // errors go straight to the display step below.
        if (StreamConstants.Code.PLAY_FAILED.equals(whatError) && "-104".equals(extraInfo)) {
            if (LivePlayerNewActivity.getIsPlayed(this.activity) && LivePlayerNewActivity.getNowVideo(this.activity) != null
                    && LivePlayerNewActivity.getNowVideo(this.activity).isIsmatch()) {
                Config config = DLService.config;
                if (config != null && config.getLive_retry() != null) {
                    ConfigLiveRetry retryConf = config.getLive_retry();
                    int is_open_retry = retryConf.getIs_open_retry();
                    int max_number_of_retries = retryConf.getNumber_of_retries();
                    int delay_time = retryConf.getDelay_time();
                    // A maximum of 3 allows counters 1, 2 and 3, so a counter of 0 or 4 switches
                    // resource instead. An is_open_retry value other than 1, or a delay of 0, also
                    // switches.
                    if (is_open_retry == 1 && delay_time > 0 && LivePlayerNewActivity.getRetries(this.activity) > 0 && LivePlayerNewActivity.getRetries(this.activity) <= max_number_of_retries) {
                        // Restart the stream later; the delay grows with each retry
                        LivePlayerNewActivity.getVideoView(this.activity).stopPlayback();
                        // The delay is counter times delay_time, so counter 2 with delay_time 5
                        // gives 10. Playback is stopped before the replay is scheduled, and the
                        // counter rises only afterwards.
                        LivePlayerNewActivity.preparePlayDelayed(this.activity, (long) (LivePlayerNewActivity.getRetries(this.activity) * delay_time));
                        LivePlayerNewActivity.incrementRetries(this.activity);
                    } else {
                        LivePlayerNewActivity.triggerAutoSwitchResource(this.activity);
                    }
                } else {
                    LivePlayerNewActivity.triggerAutoSwitchResource(this.activity);
                }
            } else {
                LivePlayerNewActivity.triggerAutoSwitchResource(this.activity);
            }
        }
        // A null or empty code becomes an empty string and any other is trimmed. The PROCESS_DEAD
        // comparison and the detail text therefore never see null or surrounding spaces.
        if (TextUtils.isEmpty(whatError)) {
            whatError = "";
        } else {
            whatError = whatError.trim();
        }
        final String errNo = whatError;
        if (TextUtils.isEmpty(extraInfo)) {
            extraInfo = "";
        } else {
            extraInfo = extraInfo.trim();
        }
        final String result = extraInfo;
        // PROCESS_DEAD gets its own message without details. Every other code, including an empty
        // one, shows the code together with the extra info.
        if (StreamConstants.Code.PROCESS_DEAD.equals(errNo)) {
            this.activity.runOnUiThread(new LivePlayerNewShowStreamErr(this));
        } else {
            this.activity.runOnUiThread(new LivePlayerNewShowStreamErrDetail(this, errNo, result));
        }
        // Returns false on every path, whichever branch ran above.
        return false;
    }
}
