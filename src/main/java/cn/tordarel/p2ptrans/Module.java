/*
 * Binds to the native p2ptrans library. Load failures are logged under TAG rather than thrown, so
 * a missing library shows up only when setLogLevel or run is called, which then throws
 * UnsatisfiedLinkError.
 */
package cn.tordarel.p2ptrans;

import android.util.Log;

public class Module {
    public static final String TAG = "p2ptrans";
    static {
        try {
            System.loadLibrary("p2ptrans");
        }
        catch (UnsatisfiedLinkError e_ule) {
            Log.e(TAG, "Can't load p2ptrans library: " + e_ule);
        }
        catch (SecurityException e_se) {
            Log.e(TAG, "Encountered a security issue when loading p2ptrans library: " + e_se);
        }
    }

    public native int setLogLevel(int logLevel);
    public native int run(final String cfg);
}
