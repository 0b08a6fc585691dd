package com.privavel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.api.request.AppConfig;
import app.crypto.CryptoUtil;
import app.dl.api.request.config.Hosts;
import backend.AppSetting;
import backend.BackendServer;

import com.privavel.base.MyApplication;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** The backend stand-in with the app in the state log-in and the service leave it. */
public final class StandIn {
    private StandIn() {
    }

    /** Native crypto, account "demo", api/ptj (DomainPresenter) and upload (service config) domains at a started stand-in. */
    public static BackendServer logIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = new BackendServer(0, 0).start();
        AppSetting.point(context, server);
        MyApplication.initJniApi();
        CryptoUtil.setAccount("demo", "demo1234");
        AppConfig.ServerInfo.apiName = server.host();
        AppConfig.ServerInfo.ptjName = server.host();
        Hosts.upload = server.host();
        return server;
    }

    /** Runs the main looper until the condition holds (io-thread answers arrive in between). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }
}
