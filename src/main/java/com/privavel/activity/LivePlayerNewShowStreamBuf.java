/*
 * Updates the stream buffer text. When the play URL starts with "http", the text is emptied.
 * Otherwise it shows the stream_buf string, the buffer value, a dot and the activity's
 * TvOnPrepared value, so buffer "30" with value 1 appends "30.1".
 */
package com.privavel.activity;

import com.hutv.R;

public class LivePlayerNewShowStreamBuf implements Runnable {
    public final LivePlayerNewStreamBufferingListener listener;
    public final String val$BUFFER;

    public LivePlayerNewShowStreamBuf(LivePlayerNewStreamBufferingListener listener, String str) {
        this.listener = listener;
        this.val$BUFFER = str;
    }

    @Override
    public void run() {
        // A null play URL fails this test and takes the display branch.
        if (LivePlayerNewActivity.getPlayUrl(this.listener.activity) != null && LivePlayerNewActivity.getPlayUrl(this.listener.activity).startsWith("http")) {
            if (this.listener.activity.mTvStreamBuf != null) {
                this.listener.activity.mTvStreamBuf.setText("");
            }
        } else if (this.listener.activity.mTvStreamBuf != null) {
            this.listener.activity.mTvStreamBuf.setText(this.listener.activity.getString(R.string.stream_buf) + this.val$BUFFER + "." + LivePlayerNewActivity.getTvOnPrepared(this.listener.activity));
        }
    }
}
