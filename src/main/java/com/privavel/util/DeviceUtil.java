/*
 * Keeps device and app identity in static fields shared by the whole process, and offers static
 * helpers that fill some of them lazily. init has to run first: it stores the Context that
 * getVersionCode, getVersionName and getWifiMac use later, and copies the package name into
 * Configs.PKG_NAME. The version and MAC getters cache their first usable result in the matching
 * static field, so later calls skip the package manager and the sysfs read. The other helpers
 * convert between px and dp, look for a running service, install an APK through a root shell and
 * check for a debug APK file.
 */
package com.privavel.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import app.api.request.AppConfig;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DeviceUtil
{
    /**
     * Set only by init. getVersionCode, getVersionName and getWifiMac call methods on it, so they
     * throw NullPointerException if init has not run.
     */
    public static Context mContext;

    public static final String DEFAULT_STR     = "yyyy-MM-dd HH:mm:ss";
    /**
     * These formatters are shared static instances, and SimpleDateFormat is not synchronized, so
     * using them from several threads at once needs outside locking.
     */
    public static final SimpleDateFormat DEFAULT_SDF  = new SimpleDateFormat(DEFAULT_STR, Locale.getDefault());
    public static final String DEFAULT_TIME     = "yyyyMMdd";
    public static final SimpleDateFormat DEFAULT_TIME_SRT  = new SimpleDateFormat(DEFAULT_TIME, Locale.getDefault());



    public static String auth_time = "";
    public static List<String> epgServerList;
    public static String epgServer = "";
    public static String lastEpgServer = "";

    public static String packageName = "";
    public static String launcherPkgName = "";//包名

    /**
     * Acts as a cache for getVersionCode. The value "0" counts as not loaded yet, so a failed
     * lookup is retried on the next call.
     */
    public static String versionCode = "";//代码版本号
    public static String versionName = "";//apk版本
    public static String mac = "";
    public static String productCode = "";

    public static String sessionId = "";
    public static String token = "";
    public static String wifimac = "";
    public static String serial = "";

    public static String orderid = "10000196";
    public static int appType = 2;
    public static int videoType = 5;


    public static  String channel= "";

    public static int targetSdkVersion = 0;


    /**
     * 获取版本号
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Unlike getVersionName, this uses the given context and never touches the static cache,
        // so every call asks the package manager again. It returns "" only when the lookup throws
        // NameNotFoundException.
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static void init(Context context)
    {
        mContext = context;
        // The package name comes from the application context, and it is also copied into
        // Configs.PKG_NAME so that code reading either value sees the same name.
        packageName = mContext.getApplicationContext().getPackageName();
        Configs.PKG_NAME = packageName;

        targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
    }

    public static  String getVersionCode()
    {
        // "0" is the value written at the next step when the lookup fails, so treating it like
        // empty keeps a failure from being cached for good.
        if (!TextUtils.isEmpty(versionCode) && !versionCode.equals("0"))
        {
            return versionCode;
        }

        PackageManager pm = mContext.getPackageManager();
        // The fallback is set before the lookup so that a NameNotFoundException leaves "0" here
        // and not a stale value.
        versionCode = "0";
        try
        {
            // The int version code becomes a String by concatenation; for example, 42 becomes
            // "42".
            versionCode = pm.getPackageInfo(mContext.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static  String getVersionName()
    {
        // Only a null or empty name counts as not loaded. A null versionName from PackageInfo
        // therefore makes every later call query the package manager again.
        if (!TextUtils.isEmpty(versionName))
        {
            return versionName;
        }
        PackageManager pm = mContext.getPackageManager();
        // The field is cleared first so that a failed lookup returns "" and the next call retries.
        versionName = "";
        try
        {
            versionName = pm.getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * wifi的mac
     * @return
     */
    public static  String getWifiMac()
    {
        if(!TextUtils.isEmpty(wifimac))
        {
            return wifimac;
        }

        if(TextUtils.isEmpty(wifimac))
        {
            // The first source is the first line of the sysfs address file for wlan0, if that file
            // exists.
            File f = new File("/sys/class/net/wlan0/address");
            if (f.exists()) {
                FileReader fr = null;
                try {
                    fr = new FileReader(f);
                    BufferedReader br = new BufferedReader(fr);
                    // readLine returns null for an empty file, and the check below turns that null
                    // into "" before toLowerCase runs.
                    wifimac = br.readLine();
                    br.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if(TextUtils.isEmpty(wifimac)){
                wifimac = "";
            }
            //统一小写
            wifimac = wifimac.toLowerCase();
        }

        // When sysfs gives nothing, the value falls back to WifiManager. That value is not
        // lowercased, unlike the sysfs one.
        if(TextUtils.isEmpty(wifimac))
        {
            WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            wifimac = info.getMacAddress();
        }
        return wifimac;
    }

    /**
     * Divides by the display density and adds 0.5 before the int cast, which rounds half up. For
     * example, 301 px at density 2.0 gives 150.5 + 0.5 = 151 dp.
     */
    public static int px2dp(Context context, float pxValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static String getBaseParams()
    {
        return "cpuid=" + AppConfig.DeviceInfo.cpuId;
    }

    /**
     * Asks for all running services, using Integer.MAX_VALUE as the limit, and returns true on the
     * first one whose fully qualified class name equals className exactly.
     */
    public static boolean isServiceRunning(Context context, String className)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE))
        {
            if (info.service.getClassName().equals(className))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the eth0 address from sysfs. Unlike getWifiMac, it does not lowercase the value and
     * has no fallback, and an empty result is not cached, so later calls read the file again.
     */
    public static  String getMac()
    {
        if (!TextUtils.isEmpty(mac))
        {
            return mac;
        }

        File f = new File("/sys/class/net/eth0/address");
        if (f.exists())
        {
            FileReader fr = null;
            try
            {
                fr = new FileReader(f);
                BufferedReader br = new BufferedReader(fr);
                mac = br.readLine();
                br.close();
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        if(TextUtils.isEmpty(mac)){
            mac = "";
        }

        return mac;
    }

    /**
     * TypedValue.applyDimension multiplies dp by the density, and the cast then truncates. For
     * example, 10 dp at density 1.5 gives 15 px.
     */
    public static int dp2px(Context context, int dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context
                .getResources().getDisplayMetrics());
    }

    /**
     * Opens a su shell, writes the pm install command and then exit, blocks until the shell ends,
     * and reads its stderr. It returns true unless stderr mentions "Failure" or "Exception". Any
     * exception, such as su being unavailable, leaves the result false.
     */
    public static boolean installApk(String path)
    {
        Process process = null;
        DataOutputStream os = null;
        BufferedReader errorResult = null;
        boolean success = false;
        StringBuilder result = new StringBuilder();
        try
        {
            // 路径用单引号包裹，避免被 shell 解析
            String command = "pm install -r '" + String.valueOf(path).replace("'", "'\\''") + "'\n";
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // The -r flag makes pm reinstall over an existing package. The command is written as
            // UTF-8 bytes so that non-ASCII characters in the path survive.
            os.write(command.getBytes(Charset.forName("utf-8")));

            os.flush();
            // Without exit the su shell would keep waiting for input, and waitFor below would
            // never return.
            os.writeBytes("exit\n");
            os.flush();

            process.waitFor();

            // Only stderr is read, and only after the process has ended. Standard output is never
            // read.
            errorResult = new BufferedReader(new InputStreamReader(
                    process.getErrorStream()));
            String s;
            while ((s = errorResult.readLine()) != null)
            {
                result.append(s);
            }

            System.out.println("install result =   " + result.toString());

            if(result.toString().contains("Failure") || result.toString().contains("Exception")){
                success = false;
            }else{
                success = true;
            }
        } catch (Exception e)
        {
            System.out.println("error_code_05 exec = " + e.getMessage());
        } finally
        {
            try
            {
                if (os != null)
                {
                    os.close();
                }
                if (errorResult != null)
                {
                    errorResult.close();
                }
                // destroy runs even after a normal exit, so that no shell process outlives the
                // call.
                if (process != null)
                {
                    process.destroy();
                }
            } catch (Exception e)
            {
                Log.e("TAG", e.getMessage(), e);
            }
        }
        return success;
    }

    /**
     * Returns true only when Configs.APK_DEBUG_PATH names an existing regular file. A directory or
     * a missing path gives false.
     */
    public static boolean hasDebugApk(){
        File file=new File(Configs.APK_DEBUG_PATH);
        if (file.isFile()){
            return file.exists();
        }
        return false;
    }
}
