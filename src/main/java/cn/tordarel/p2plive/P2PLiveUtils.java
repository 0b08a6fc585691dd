/*
 * Static helpers for P2PLiveModule and its callers. getIMEI picks a device identifier by API level
 * and permission. getNetworkType reduces the active connection to a small integer code. httpGet
 * fetches a whole response body as one string. These methods keep no state, so calls may come in
 * any order, although httpGet blocks and needs a background thread on Android.
 */
package cn.tordarel.p2plive;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class P2PLiveUtils {

    /**
     * From API 29 on, this always returns ANDROID_ID. From API 23 through 28, a missing
     * READ_PHONE_STATE permission returns "" before the telephony manager is queried. Otherwise
     * getDeviceId is probed first: if it is non-null, API 26 and above read getImei and older
     * levels reuse getDeviceId; if it is null, ANDROID_ID is used.
     */
    public static String getIMEI(Context context) {
        String deviceID = "";
        //record use ANDROID_ID insteed of IMEI
        if (Build.VERSION.SDK_INT >= 29) {
            deviceID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = null;

            if (Build.VERSION.SDK_INT >= 23) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                } else {
                    imei = telephonyManager.getDeviceId();
                    if (imei != null) {
                        if (Build.VERSION.SDK_INT >= 26) {
                            deviceID = telephonyManager.getImei();
                        } else {
                            deviceID = telephonyManager.getDeviceId();
                        }
                    } else {
                        deviceID = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }
                }
            } else {
                imei = telephonyManager.getDeviceId();

                if (imei != null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        deviceID = telephonyManager.getImei();
                    } else {
                        deviceID = telephonyManager.getDeviceId();
                    }
                } else {
                    deviceID = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            }
        }
        return deviceID;
    }

    /**
     * Returns -1 with no active connection or for a type other than Wi-Fi or mobile (such as
     * ethernet), 1 for Wi-Fi, and 2 for every mobile subtype, including unknown ones in the
     * default branch.
     */
    public static int getNetworkType(Context contex) {
        ConnectivityManager connectivityManager = (ConnectivityManager) contex
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            //网络不可用
            return -1;
        }

        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 2;
                default:
                    //大于4G 分辨不清楚
                    //中国移动 联通 电信 三种3G制式
                    String subtypeName = info.getSubtypeName();
                    // Either outcome of this name test returns 2, so subtypeName does not change
                    // the result.
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                            || subtypeName.equalsIgnoreCase("WCDMA")
                            || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        return 2;
                    }
                    return 2;
            }

        }
        return -1;
    }

    /**
     * Uses 5 s connect and read timeouts, against the 1.5 s that getPlayUrl uses.
     */
    public static String httpGet(String url) throws IOException {
        return httpGet(url, 5000, 5000);
    }

    /**
     * Only status codes 200 to 299 are accepted; any other code throws IOException. Failures from
     * connect or getResponseCode are thrown before the try, so no stream is open yet. Lines are
     * joined with no separator, so "a\nb" comes back as "ab", and an empty body gives "".
     */
    public static String httpGet(String url, int connectTimeout, int readTimeout) throws IOException {
        URL source_url = new URL(url);

        String line = "";
        HttpURLConnection conn = (HttpURLConnection) source_url.openConnection();
        // Asks the server not to keep the connection alive after this single request.
        conn.setRequestProperty("connection", "close");
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setRequestMethod("GET");
        InputStream inputStream = null;
        conn.connect();
        int responseCode = conn.getResponseCode();
        try {
            if ((responseCode > 299)
                    || (HttpURLConnection.HTTP_OK > responseCode)) {
                throw new IOException("Unexpected code " + conn.getResponseCode());
            } else {
                inputStream = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String temp;
                while ((temp = reader.readLine()) != null) {
                    line += temp;
                }
                inputStream.close();
                reader.close();
                conn.disconnect();
            }
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (Exception ignored) {

                }
            conn.disconnect();
        }
        return line;
    }

}
