/*
 * Started with DLService. Registers ConnectivityReceiver for connectivity changes, checks the
 * network when it reports one, and tells by a toast on its handler when the network is disabled
 * or has no internet connection.
 */
package com.privavel.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import app.dl.callback.ConnectivityReceiver;
import app.dl.callback.DispatchHandler;
import app.dl.callback.NetworkDisabledToast;
import app.dl.callback.NoInternetToast;

public class NetService extends Service {
    public DispatchHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(new ConnectivityReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void checkNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (null == handler)
            handler = new DispatchHandler(this);
        if (null == info)
            handler.post(new NetworkDisabledToast(this));
        else if (!info.isConnected())
            handler.post(new NoInternetToast(this));
    }

    public static void checkNetworkOf(NetService netService) {
        netService.checkNetwork();
    }

    public static Context getAppContext(NetService netService) {
        return netService.getApplicationContext();
    }
}
