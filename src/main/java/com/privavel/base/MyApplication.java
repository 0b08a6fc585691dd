/*
 * The Application. At start it gives DeviceUtil and the database their context (AppConfig's
 * device info is read through DeviceUtil), checks for a rooted device (sException, non-zero:
 * 1 = test-keys build, 2 = su binary or Superuser.apk; MainActivity refuses to log in then), sets
 * sUID to the device id and gives OkGo its context and the mac header. Later it creates the
 * native crypto binding (initJniApi), binds DLService after an account log-in, starts the
 * download engine for DLService (initTordarelBT) and the live P2P engine for the live player, and
 * holds the account info of the last log-in.
 */
package com.privavel.base;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import app.api.request.AppConfig;
import app.dl.listener.DLServiceListener;

import cn.tordarel.DLBT.DLBT;
import cn.tordarel.p2plive.P2PLiveModule;
import cn.tordarel.p2ptrans.Module;

import com.ai.jni.JniApi;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.privavel.bean.http.AccountInfo;
import com.privavel.service.DLService;
import com.privavel.util.DeviceUtil;
import com.privavel.util.FinalDbUtil;
import com.umeng.umcrash.UMCrash;

import java.io.File;

public class MyApplication extends Application {
    public static MyApplication instance;
    public static JniApi sJniApi;
    public static String sUID = "";
    public static int sException = 0;
    public static AccountInfo sAccountInfo;
    public static DLService.ServiceBinder sDLBinder;

    public DLBT mTordarelBT;
    public int mDlServerPort;
    public P2PLiveModule mP2PLiveModule;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DeviceUtil.init(this);
        FinalDbUtil.getInstance().init(this);

        if (null != Build.TAGS && Build.TAGS.contains("test-keys")) {
            sException |= 1;
        }
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"}) {
            if (new File(path).exists()) {
                sException |= 2;
            }
        }
        sUID = AppConfig.DeviceInfo.deviceId;

        OkGo.getInstance().init(this);
        HttpHeaders headers = new HttpHeaders();
        headers.put("mac", AppConfig.DeviceInfo.mac);
        OkGo.getInstance().addCommonHeaders(headers);
    }

    public static void initJniApi() {
        if (null == sJniApi) {
            sJniApi = new JniApi();
        }
    }

    public static void bindDLServices() {
        instance.bindService(new Intent(instance, DLService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                sDLBinder = (DLService.ServiceBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                sDLBinder = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public void reportError(String type, String message) {
        UMCrash.generateCustomLog(message, type);
    }

    public AccountInfo getsAccountInfo() {
        return sAccountInfo;
    }

    public void setsAccountInfo(AccountInfo accountInfo) {
        sAccountInfo = accountInfo;
    }

    public int getDlServerPort() {
        return mDlServerPort;
    }

    public void initTordarelBT(DLServiceListener listener) {
        mDlServerPort = new Module().run(getFilesDir().getAbsolutePath());
        if (0 < mDlServerPort) {
            mTordarelBT = new DLBT(mDlServerPort);
            listener.onReady(mDlServerPort);
        } else {
            listener.onFailed(mDlServerPort);
        }
    }

    public int initTordarelP2PLive() {
        if (null == mP2PLiveModule) {
            mP2PLiveModule = new P2PLiveModule(this);
        }
        return mP2PLiveModule.start(getFilesDir().getAbsolutePath(), this);
    }

    public P2PLiveModule getP2PLiveModule() {
        return mP2PLiveModule;
    }
}
