/*
 * Drives the upgrade flow end to end against a local BackendServer. HomePresenter.loadLatest asks
 * for the newest version, and a dynamic proxy for its view records every Upgrade offered and the
 * request's Disposable. The tests then start UpgradeActivity, confirm its dialog, and check the
 * progress dialog, the install intent and the downloaded file. Each test starts its own server in
 * logIn and points AppSetting and AppConfig at it; tearDown stops the server and restores the
 * static device version fields. The await helper polls a condition and drains the main looper
 * between polls, so callbacks queued there can run while the test waits.
 */
package com.privavel.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import app.api.request.AppConfig;
import app.crypto.CryptoUtil;
import app.domain.HomePresenter;
import app.view2.HomeDataListener;
import backend.AppSetting;
import backend.BackendServer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lzy.okserver.OkDownload;
import com.privavel.base.MyApplication;
import com.privavel.bean.http.Upgrade;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Upgrade against the backend stand-in: appnewest's newer version is asked for, downloaded with progress and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    BackendServer server;
    Application app;
    /**
     * Captured per test instance so tearDown can undo sameVersionShowsNoUpgrade's overwrite of
     * these static fields.
     */
    String version = AppConfig.DeviceInfo.version, versionCode = AppConfig.DeviceInfo.versionCode;
    /**
     * Filled by the proxy view on each onUpgrade call; still empty after a finished request means
     * no upgrade was offered.
     */
    final List<Upgrade> offered = new ArrayList<>();
    /**
     * The Disposable the presenter passes to addDisposable; sameVersionShowsNoUpgrade treats its
     * disposal as the sign that the request is over.
     */
    Disposable request;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the storage roots of the first test that asked it; each test has its own storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = new BackendServer(0, 0).start();
        AppSetting.point(app, server);
        MyApplication.initJniApi();
        CryptoUtil.setAccount("demo", "demo1234");
        // Both API host names point at this server, so requests built from either land on it.
        AppConfig.ServerInfo.apiName = server.host();
        AppConfig.ServerInfo.ptjName = server.host();
    }

    @After
    public void tearDown() {
        // Restoring the static version fields keeps a changed version from leaking into later
        // tests in the same JVM.
        server.stop();
        AppConfig.DeviceInfo.version = version;
        AppConfig.DeviceInfo.versionCode = versionCode;
    }

    /** HomePresenter's newest-version request, its view noting the request and what onUpgrade is offered. */
    void loadLatest() {
        // The proxy implements HomeDataListener without a real screen. It records onUpgrade and
        // addDisposable calls. Any method whose name starts with bind returns an AutoDispose
        // transformer on the UNBOUND scope, so no lifecycle cuts the presenter's stream short.
        // Every other method returns null.
        HomePresenter presenter = new HomePresenter();
        presenter.view = (HomeDataListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HomeDataListener.class}, (p, m, args) -> {
            if (m.getName().equals("onUpgrade")) offered.add((Upgrade) args[0]);
            if (m.getName().equals("addDisposable")) request = (Disposable) args[0];
            return m.getName().startsWith("bind") ? AutoDispose.autoDisposable(ScopeProvider.UNBOUND) : null;
        });
        presenter.loadLatest();
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, 25 ms apart (about five seconds), idling the main looper before
        // each sleep; the final assertTrue fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // As on a device, the public Download folder lies in external storage (the provider's external-path).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        loadLatest();
        await(() -> !offered.isEmpty());
        // The first offered Upgrade starts the activity. Its intent is taken from the shadow
        // application and built through setup, and the dialog it shows is the one whose positive
        // button is clicked next.
        UpgradeActivity.start8(app, offered.get(0));
        Robolectric.buildActivity(UpgradeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Captured right after the click, because any later dialog would replace what
        // getLatestDialog returns.
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The installer's intent being started marks the end of the download.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // A positive maximum that equals the current value shows that progress was reported and
        // reached completion.
        assertTrue(progress.getMaxProgress() > 0);
        assertEquals(progress.getMaxProgress(), progress.getCurrentProgress());

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The uri in the intent must be exactly what the app's provider authority gives for the
        // downloaded file in OkDownload's folder.
        File apk = new File(OkDownload.getInstance().getFolder(), "hutv-1.1.apk");
        assertEquals(FileProvider.getUriForFile(app, "com.hutv.provider", apk), install.getData());
        // Fetches the same apk again over HTTP. The lengths must match exactly, while the contents
        // are compared per entry through unzip.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/upgrade/hutv-1.1.apk?pkgname=com.hutv").build()).execute().body().bytes();
        assertEquals(served.length, apk.length());
        assertArrayEquals(unzip(served), unzip(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void aDownloadTheInstallerCannotBeGivenIsReported() throws Exception {
        // Here the public Download folder lies outside the provider's paths, so no uri can be made for the file.
        loadLatest();
        await(() -> !offered.isEmpty());
        UpgradeActivity.start8(app, offered.get(0));
        Robolectric.buildActivity(UpgradeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure reaches the user as a toast carrying FileProvider's own message, and no
        // installer is started.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed to find configured root"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void forcedVersionAtLogInOpensTheUpgradeOnce() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // run.stop sits in finally, so whatever AppStart started is released even when an
        // assertion fails.
        AppStart run = new AppStart();
        try {
            // the stand-in's getutc announces its upgrade as forced
            Field data = BackendServer.class.getDeclaredField("data");
            data.setAccessible(true);
            ((JsonObject) data.get(run.server)).getAsJsonObject("upgrade").addProperty("update", 1);
            // With the upgrade marked forced, the activity that logIn returns must be the
            // UpgradeActivity.
            assertEquals(UpgradeActivity.class, run.logIn("demo", "demo1234").getClass());
            assertEquals(2, run.opened.size()); // MainActivity and one UpgradeActivity, though getutc is asked again
            MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
            // The dialog text, as AppStart.text joins its views, must hold the title, the offered
            // version with its notes, and an OK button.
            assertEquals(" | Update | Version 2 Faster channel switch; replay for Sports One. | OK", AppStart.text(offer.getWindow().getDecorView()));
            offer.getActionButton(DialogAction.POSITIVE).performClick();
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        } finally {
            run.stop();
        }
    }

    @Test
    public void sameVersionShowsNoUpgrade() throws Exception {
        // The device is set to the offered version (the download test's file is hutv-1.1.apk), so
        // nothing newer is found.
        AppConfig.DeviceInfo.version = "1.1";
        AppConfig.DeviceInfo.versionCode = "2";
        loadLatest();
        // Waiting for disposal rather than for onUpgrade tells a finished request with no offer
        // apart from one still in flight.
        await(() -> request != null && request.isDisposed());
        assertTrue(offered.isEmpty());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** Names and contents of a zip's entries (the stand-in stamps each answer with its time). */
    static byte[] unzip(byte[] zip) throws Exception {
        // Writes each entry's name followed by its bytes, so two zips compare equal only when
        // their entries have the same names, order and contents; header fields such as entry times
        // are left out.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                out.write(e.getName().getBytes());
                // read returns -1 at the end of the current entry, not only at the end of the
                // stream, so this loop reads exactly one entry.
                for (int b; (b = in.read()) != -1; ) out.write(b);
            }
        }
        return out.toByteArray();
    }
}
