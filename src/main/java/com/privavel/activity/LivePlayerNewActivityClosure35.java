package com.privavel.activity;

import android.text.TextUtils;

import app.view.VideoView;

import app.config.StreamConstants;

import com.privavel.bean.http.Config;
import com.privavel.bean.http.ConfigLiveRetry;
import com.privavel.service.DLService;

public class LivePlayerNewActivityClosure35 implements VideoView.StreamErrorListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure35(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onStreamError(int trackIndex, String whatError, String extraInfo) {
        LivePlayerNewActivity.setOnError(this.this$0, true);
        if (StreamConstants.Code.PLAY_FAILED.equals(whatError) && "-104".equals(extraInfo)) {
            if (LivePlayerNewActivity.getIsPlayed(this.this$0) && LivePlayerNewActivity.getNowVideo(this.this$0) != null
                    && LivePlayerNewActivity.getNowVideo(this.this$0).isIsmatch()) {
                Config config = DLService.config;
                if (config != null && config.getLive_retry() != null) {
                    ConfigLiveRetry retryConf = config.getLive_retry();
                    int is_open_retry = retryConf.getIs_open_retry();
                    int max_number_of_retries = retryConf.getNumber_of_retries();
                    int delay_time = retryConf.getDelay_time();
                    if (is_open_retry == 1 && delay_time > 0 && LivePlayerNewActivity.getRetries(this.this$0) > 0 && LivePlayerNewActivity.getRetries(this.this$0) <= max_number_of_retries) {
                        // Restart the stream later; the delay grows with each retry
                        LivePlayerNewActivity.getVideoView(this.this$0).stopPlayback();
                        LivePlayerNewActivity.preparePlayDelayed(this.this$0, (long) (LivePlayerNewActivity.getRetries(this.this$0) * delay_time));
                        LivePlayerNewActivity.incrementRetries(this.this$0);
                    } else {
                        LivePlayerNewActivity.triggerAutoSwitchResource(this.this$0);
                    }
                } else {
                    LivePlayerNewActivity.triggerAutoSwitchResource(this.this$0);
                }
            } else {
                LivePlayerNewActivity.triggerAutoSwitchResource(this.this$0);
            }
        }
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
        if (StreamConstants.Code.PROCESS_DEAD.equals(errNo)) {
            this.this$0.runOnUiThread(new LivePlayerNewActivityClosure35ShowStreamErr(this));
        } else {
            this.this$0.runOnUiThread(new LivePlayerNewActivityClosure35ShowStreamErrDetail(this, errNo, result));
        }
        return false;
    }
}
