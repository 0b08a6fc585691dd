/*
 * Handles the end of playback in VodPlayerActivity by moving to the next episode or leaving the
 * player.
 */
package com.privavel.activity;

import app.view.VideoPlayer;

public class VodPlayerCompletionListener implements VideoPlayer.CompletionListener {
    public final VodPlayerActivity activity;

    public VodPlayerCompletionListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(VideoPlayer player) {
        activity.logger.logInfo("onCompletion:" + VodPlayerActivity.isPrepared(activity));
        // Acts only while the activity's prepared flag is false, and the decision is posted to the
        // UI thread. With an episode list and a current episode it plays the next one; when there
        // is no next episode, or no list, it exits the player.
        if(true != VodPlayerActivity.isPrepared(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(VodPlayerActivity.getCurrentVod(activity) != null && VodPlayerActivity.getEpisodeList(activity) != null) {
                        if(!VodPlayerActivity.playNextEpisode(activity)) {
                            VodPlayerActivity.exitPlayer(activity);
                        }
                    }
                    else {
                        VodPlayerActivity.exitPlayer(activity);
                    }
                }
            });
        }
    }
}
