package com.privavel.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.api.request.AppConfig;
import app.crypto.CryptoUtil;
import backend.AppSetting;
import backend.BackendServer;

import com.privavel.base.MyApplication;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The backend stand-in, and the logged-in state DomainPresenter leaves behind for the account demo. */
final class LoggedInBackend {
    private LoggedInBackend() {
    }

    static BackendServer start() throws IOException {
        BackendServer server = new BackendServer(0, 0).start();
        Context context = RuntimeEnvironment.getApplication();
        AppSetting.point(context, server);
        MyApplication.initJniApi();
        CryptoUtil.setAccount("demo", "demo1234");
        AppConfig.ServerInfo.apiName = server.host();
        AppConfig.ServerInfo.ptjName = server.host();
        AppConfig.ServerInfo.msaiName = server.host();
        return server;
    }

    /** Runs the main looper 100 ms at a time (the requests run on RxJava's io threads) until done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
