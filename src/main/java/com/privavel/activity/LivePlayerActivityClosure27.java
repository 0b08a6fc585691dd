/*
 * Shows stream-buffer progress from the video view, on the UI thread. If the play URL is null or
 * does not start with "http", the label shows the stream_buf text, the reported buffer value, a
 * dot and the activity's tv-prepared count. For http URLs the label is cleared.
 */
package com.privavel.activity;

import android.widget.TextView;

import app.view.VideoView;

import com.hutv.R;

public class LivePlayerActivityClosure27 implements VideoView.StreamBufferingListener {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure27(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStreamBufferingUpdate(int type, final String buffer) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = LivePlayerActivity.getPlayUrl2(activity);
                // Example: buffer "35" with a prepared count of 2 shows the stream_buf text
                // followed by "35.2".
                if (url == null || !url.startsWith("http")) {
                    TextView mTvStreamBuf = activity.mTvStreamBuf;
                    if (mTvStreamBuf != null) {
                        mTvStreamBuf.setText(activity.getString(R.string.stream_buf) + buffer + "."
                                + LivePlayerActivity.getTvOnPrepared(activity));
                    }
                } else {
                    TextView mTvStreamBuf = activity.mTvStreamBuf;
                    if (mTvStreamBuf != null) {
                        mTvStreamBuf.setText("");
                    }
                }
            }
        });
    }
}
