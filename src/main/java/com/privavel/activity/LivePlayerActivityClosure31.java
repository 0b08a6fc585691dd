/*
 * Reacts to player errors. It flags the activity as having an error, logs what and extra, and
 * shows both in the player-error label on the UI thread. It also cancels the pending 65338
 * work-handler message that onPrepared schedules.
 */
package com.privavel.activity;

import android.widget.TextView;

import app.util.helper.HttpRequestHelper;
import app.view.VideoPlayer;

import com.hutv.R;

public class LivePlayerActivityClosure31 implements VideoPlayer.ErrorListener {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure31(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(VideoPlayer videoPlayer, final int what, final int extra) {
        LivePlayerActivity.setHasError(this.activity, true);
        HttpRequestHelper.log("onError:", what, " ", extra, LivePlayerActivity.getLogger(this.activity));
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView mTvPlayerErr = activity.mTvPlayerErr;
                if (mTvPlayerErr != null) {
                    // Example: what 1 and extra -110 show as the player_err text followed by "1
                    // -110".
                    mTvPlayerErr.setText(activity.getString(R.string.player_err) + what + " " + extra);
                }
            }
        });
        if (LivePlayerActivity.getWorkHandler(this.activity) != null) {
            LivePlayerActivity.getWorkHandler(this.activity).removeMessages(65338);
        }
        return false;
    }
}
