/*
 * Records player errors on VodPlayerActivity: it sets the error flag, shows the error codes on the
 * error label and stops the per-second stats polling.
 */
package com.privavel.activity;

import android.widget.TextView;

import app.view.VideoPlayer;

import com.hutv.R;

public class VodPlayerErrorListener implements VideoPlayer.ErrorListener {
    public final VodPlayerActivity activity;

    public VodPlayerErrorListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(VideoPlayer player, final int what, final int extra) {
        activity.logger.logInfo("onError:" + what + " " + extra);
        // The flag is set on the calling thread. Only the label update, which is the player_err
        // text followed by what and extra, is posted to the UI thread.
        VodPlayerActivity.setPlayerError(activity, true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView mTvPlayerErr = activity.mTvPlayerErr;
                if (mTvPlayerErr != null) {
                    mTvPlayerErr.setText(activity.getString(R.string.player_err) + what + " " + extra);
                }
            }
        });
        // Removing MSG_PRINT_FPS ends the stats loop, because that loop reschedules itself only
        // when it runs.
        if (VodPlayerActivity.getStatsHandler(activity) != null) {
            VodPlayerActivity.getStatsHandler(activity).removeMessages(activity.MSG_PRINT_FPS);
        }
        return false;
    }
}
