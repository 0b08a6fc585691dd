// Stand-in for umeng's UMCrash, written from the app's calls (app.net.callback response
// converters, MyApplication.reportError): a custom error log goes to android.util.Log under its
// type instead of to a crash-report server.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    public static final String TAG = "UMCrash";

    public static void generateCustomLog(String message, String type) {
        Log.e(TAG, type + ": " + message);
    }
}
