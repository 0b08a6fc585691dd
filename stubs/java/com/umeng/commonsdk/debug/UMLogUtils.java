// Stand-in for umeng's UMLogUtils, written from app.util.helper.HttpRequestHelper.appendUrl: the
// URL text put into a log line, logged through android.util.Log and returned unchanged.
package com.umeng.commonsdk.debug;

import android.util.Log;

public class UMLogUtils {
    public static final String TAG = "UMLog";

    public static String makeUrl(String url) {
        Log.d(TAG, "url: " + url);
        return url;
    }
}
