/*
 * Logs a new video size and passes it to the activity as "WxH" text; for example, 1920 and 1080
 * give "1920x1080".
 */
package com.privavel.activity;

import app.view.VideoPlayer;

public class VodPlayerVideoSizeListener implements VideoPlayer.VideoSizeListener {
    public final VodPlayerActivity activity;

    public VodPlayerVideoSizeListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(VideoPlayer player, int width, int height) {
        activity.logger.logInfo("onVideoSizeChanged:" + width + "x" + height);
        VodPlayerActivity.setVideoSizeText(activity, "" + width + "x" + height);
    }
}
