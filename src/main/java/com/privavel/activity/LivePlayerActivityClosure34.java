/*
 * Copies the result string of each stream-start report into the stream-start label on the UI
 * thread, skips the update when the label is null, and ignores the integer argument.
 */
package com.privavel.activity;

import android.widget.TextView;

import app.view.VideoView;

public class LivePlayerActivityClosure34 implements VideoView.StreamStartListener {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure34(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStreamStart(int i, final String result) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView mTvStreamStart = activity.mTvStreamStart;
                if (mTvStreamStart != null) {
                    mTvStreamStart.setText(result);
                }
            }
        });
    }
}
