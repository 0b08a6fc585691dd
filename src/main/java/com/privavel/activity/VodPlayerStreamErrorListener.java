/*
 * On a stream error, logs the details, sets the player error flag and shows the error in the
 * stream error label. A PROCESS_DEAD code shows only the stream_err text; any other code also
 * appends the trimmed code and result.
 */
package com.privavel.activity;

import android.text.TextUtils;
import android.widget.TextView;

import app.view.VideoView;
import app.config.StreamConstants;

import com.hutv.R;

public class VodPlayerStreamErrorListener implements VideoView.StreamErrorListener {
    public final VodPlayerActivity activity;

    public VodPlayerStreamErrorListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onStreamError(int code, String errorNo, String result) {
        activity.logger.logInfo("onStreamError:" + code + " " + errorNo + " " + result);
        VodPlayerActivity.setPlayerError(activity, true);
        // Both values are final so the runnables can read them.
        final String trimmedErrorNo;
        final String trimmedResult;
        // A null or empty errorNo or result becomes "", so the comparison and the concatenation
        // below never see null; anything else is trimmed.
        if(TextUtils.isEmpty(errorNo)) {
            trimmedErrorNo = "";
        }
        else {
            trimmedErrorNo = errorNo.trim();
        }

        if(!TextUtils.isEmpty(result)) {
            trimmedResult = result.trim();
        }
        else {
            trimmedResult = "";
        }

        // Compared after trimming, so surrounding spaces in errorNo still match.
        if(StreamConstants.Code.PROCESS_DEAD.equals(trimmedErrorNo)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView mTvStreamErr = activity.mTvStreamErr;
                    if(mTvStreamErr != null) {
                        mTvStreamErr.setText("" + activity.getString(R.string.stream_err));
                    }
                }
            });
        }
        else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView mTvStreamErr = activity.mTvStreamErr;
                    if(mTvStreamErr != null) {
                        // For example, errorNo " E12 " with result "timeout" shows the stream_err
                        // text followed by "E12 timeout".
                        mTvStreamErr.setText("" + activity.getString(R.string.stream_err) + trimmedErrorNo + " " + trimmedResult);
                    }
                }
            });
        }

        // Returns false in both cases.
        return false;
    }
}
