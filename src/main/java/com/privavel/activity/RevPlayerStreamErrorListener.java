/*
 * Handles stream errors by logging them and marking the activity as errored. It then picks either
 * a generic message or a detailed message and shows it on the UI thread.
 */
package com.privavel.activity;

import android.text.TextUtils;

import app.config.StreamConstants;
import app.view.VideoView;
import app.util.helper.HttpRequestHelper;

public class RevPlayerStreamErrorListener implements VideoView.StreamErrorListener {
  public final RevPlayerActivity activity;
  public RevPlayerStreamErrorListener(RevPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onStreamError(int what, String newMediaUrl, String userInfo) {
    HttpRequestHelper.appendAndLog(
        HttpRequestHelper.newBuilder("onStreamError:", what, " ", newMediaUrl, " "), userInfo, activity.logger);
    RevPlayerActivity.setOnError(activity, true);
    // Null or empty inputs become empty strings and all others are trimmed, so neither the
    // comparison nor the detail text ever sees null.
    final String newUrl = TextUtils.isEmpty(newMediaUrl) ? "" : newMediaUrl.trim();
    final String msg = TextUtils.isEmpty(userInfo) ? "" : userInfo.trim();
    // If the trimmed URL equals the default code, only the generic message appears. Otherwise the
    // URL and the info text are shown as error number and detail.
    if (StreamConstants.Code.PROCESS_DEAD.equals(newUrl)) {
      activity.runOnUiThread(new RevPlayerStreamErrorDefaultRunnable(this));
    } else {
      activity.runOnUiThread(new RevPlayerStreamErrorDetailRunnable(this,newUrl,msg));
    }
    return false;
  }
}
