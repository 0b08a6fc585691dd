// Stand-in for the OkGo library's OkLogger, written from the app's calls.
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
