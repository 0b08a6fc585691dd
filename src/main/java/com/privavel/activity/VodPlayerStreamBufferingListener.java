/*
 * Shows the buffer text reported by the VideoView in two labels, each prefixed with the stream_buf
 * string; the what code is ignored.
 */
package com.privavel.activity;

import android.widget.TextView;

import app.view.VideoView;

import com.hutv.R;

public class VodPlayerStreamBufferingListener implements VideoView.StreamBufferingListener {
    public final VodPlayerActivity activity;

    public VodPlayerStreamBufferingListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStreamBufferingUpdate(int what, final String buffer) {
        // The update runs through runOnUiThread. buffer is final so the runnable can read it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each label is null-checked on its own, so either may be missing without
                // affecting the other.
                TextView mTvStreamBuf = activity.mTvStreamBuf;
                if(mTvStreamBuf != null) {
                    mTvStreamBuf.setText("" + activity.getString(R.string.stream_buf) + buffer);
                }

                TextView mTvStreamBuf2 = activity.mTvStreamBuf2;
                if(mTvStreamBuf2 != null) {
                    mTvStreamBuf2.setText("" + activity.getString(R.string.stream_buf) + buffer);
                }
            }
        });
    }
}
