/*
 * Runs DLService bound the way MyApplication binds it and checks it against a local BackendServer.
 * It must fetch and keep its configuration, authenticate the download engine after resolving the
 * tracker's host, upload buffering and view reports, and report an engine auth failure when DNS
 * gives no address. logIn resets the service's static state, because that state outlives a test in
 * the same JVM. Every test calls bind and then waits with await, which idles the main looper
 * between 25 ms sleeps while results arrive asynchronously. tearDown destroys the service and
 * stops the server.
 */
package com.privavel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;

import app.api.request.AppConfig;
import app.crypto.CryptoUtil;
import app.dl.api.request.config.Hosts;
import app.domain.VodFilterPresenter;
import app.view.VideoView;
import backend.AppSetting;
import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.VideoInfo;
import com.privavel.activity.VodPlayerActivity;
import com.privavel.base.MyApplication;
import com.privavel.bean.UploadBufferings;
import com.privavel.bean.VodIntentInfo;
import com.privavel.dao.UploadBufferingDao;
import com.privavel.util.SharedPreferencesUtils;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The background service against the backend stand-in: configuration, engine auth, uploads, DNS failure. */
@RunWith(RobolectricTestRunner.class)
public class DLServiceTest {
    BackendServer server;
    /**
     * Set only by bind; tearDown destroys it, so every test must call bind.
     */
    ServiceController<DLService> service;

    /** Logged in as DomainPresenter leaves it; GDNS and the download engine's port at the stand-in. */
    @Before
    public void logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A free port is chosen once per JVM, by opening and closing a ServerSocket on port 0, and
        // kept as a system property, so every later test reuses the same port.
        if (System.getProperty("hutv.engine.port") == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("hutv.engine.port", String.valueOf(free.getLocalPort()));
            }
        }
        server = new BackendServer(0, Integer.getInteger("hutv.engine.port")).start();
        AppSetting.point(app, server);
        MyApplication.initJniApi();
        CryptoUtil.setAccount("demo", "demo1234");
        AppConfig.ServerInfo.apiName = server.host();
        AppConfig.ServerInfo.ptjName = server.host();
        DLService.config = null;
        Hosts.upload = "";
        DLService.dnsCache.clear();
        // Auth starts as AUTHING, so waiting for SUCCESS or FAIL sees only this test's outcome.
        DLService.authStatus = DLService.DlAuthStats.AUTHING;
        DLService.authResult = null;
        DLService.authFailCount = 0;
        UploadBufferingDao.uploadBufferingDao = null; // its database is this test's
    }

    @After
    public void tearDown() {
        service.destroy();
        server.stop();
    }

    /** Binds DLService as MyApplication.bindDLServices does after an account log-in. */
    void bind() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(DLService.class).create();
        // Robolectric hands this binder to any bind for DLService's component, so bindDLServices
        // connects to the service created here instead of to another one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DLService.class),
                service.get().onBind(new Intent(app, DLService.class)));
        MyApplication.bindDLServices();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    /** The first upload of the kind (the first entry of a list), as the stand-in decrypted it. */
    JsonObject upload(String kind) {
        for (BackendServer.Upload u : server.uploads()) {
            if (!u.kind.equals(kind)) continue;
            JsonElement json = JsonParser.parseString(u.json);
            return json.isJsonArray() ? json.getAsJsonArray().get(0).getAsJsonObject() : json.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void fetchesTheConfigurationKeepsItForTheNextStartAndAuthenticatesTheEngine() throws Exception {
        String host = server.host();
        bind();
        assertTrue(MyApplication.sDLBinder instanceof DLService.ServiceBinder);
        // Configuration counts as loaded once the upload host equals this server's host and the
        // global configuration is set.
        await(() -> host.equals(Hosts.upload) && DLService.globalConfig != null);
        assertEquals(host, DLService.config.getBuff().getUp());
        assertEquals("default", DLService.globalConfig.getDecodec().getBrand());

        // dlshare 1: the engine starts; its tracker's host is resolved through GDNS, then the account passes
        await(() -> DLService.authStatus == DLService.DlAuthStats.SUCCESS);
        assertEquals("300", DLService.authResult);
        assertEquals("127.0.0.1", DLService.dnsCache.get("tracker.test"));

        // the next start reads the kept configuration before it asks again (the stand-in is gone)
        service.destroy();
        server.stop();
        // Clearing config makes bind fill it from what the first start kept. The assertion follows
        // bind with no await, so the value is read during bind itself.
        DLService.config = null;
        bind();
        assertEquals(host, DLService.config.getBuff().getUp());
    }

    @Test
    public void aPlaybacksBufferingAndViewAreUploadedAsTheServiceBuildsThem() throws Exception {
        bind();
        // A non-empty upload host marks the configuration as loaded, so the reports have a
        // destination.
        await(() -> !Hosts.upload.isEmpty());
        // the movie MovieDetailsActivity hands to the player
        DramaInfo drama = new DramaInfo();
        drama.setDid(7);
        drama.setDname("Movie");
        VideoInfo video = new VideoInfo();
        video.setEpisode(1);
        video.setEp_tag("1");
        video.setP2purl("http://127.0.0.1/vod/1.mp4");
        VodIntentInfo info = new VodIntentInfo();
        info.setDramaInfo(drama);
        info.setVideoInfos(new ArrayList<>(Collections.singletonList(video)));
        info.update(video);
        VodFilterPresenter.intentInfo = info;
        SharedPreferencesUtils.saveChannelDecodePos(RuntimeEnvironment.getApplication(), "2"); // IJK SW: the sf surface
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodPlayerActivity.class);
        intent.putExtra("seekPosition", -1);
        intent.putExtra("startPosition", -1);
        VodPlayerActivity activity = Robolectric.buildActivity(VodPlayerActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(activity.mSfSurfaceView)).getFakeSurfaceHolder();
        // The callbacks are copied before surfaceCreated is called, so callbacks that change the
        // holder's list cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // the player buffers for over a second (MEDIA_INFO_BUFFERING_START/END; the app times it by the wall clock)
        VideoView view = VodPlayerActivity.getVideoView(activity);
        // The real 1.1 s sleep between start and end makes the measured buffering longer than one
        // second, which the bufavg >= 1 check below depends on.
        view.infoAdapter.onInfo(view.PlayerEngine, 701, 0);
        Thread.sleep(1100);
        view.infoAdapter.onInfo(view.PlayerEngine, 702, 0);
        // Advances the simulated clock ten minutes, so any clock-timed reporting falls due without
        // waiting.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        await(() -> upload("buffering") != null && upload("addramaview") != null);

        JsonObject buffering = upload("buffering");
        assertEquals(1, buffering.get("videotype").getAsInt());
        assertEquals(7, buffering.get("videoid").getAsInt());
        assertEquals("Movie", buffering.get("videoName").getAsString());
        JsonObject entry = buffering.getAsJsonObject("data").getAsJsonArray("bufferings").get(0).getAsJsonObject();
        // One buffering of at least a second: the count is 1, and with a single sample the average
        // equals the maximum.
        assertEquals(-9, entry.get("bufferingtype").getAsInt());
        assertEquals(1, entry.get("bufnum").getAsInt());
        assertTrue(entry.get("bufavg").getAsInt() >= 1);
        assertEquals(entry.get("bufavg"), entry.get("bufmax"));
        assertEquals("http_0", entry.get("src").getAsString());
        JsonObject view30s = upload("addramaview");
        assertEquals(7, view30s.get("videoid").getAsInt());
        assertEquals("1", view30s.get("episode").getAsString());
    }

    @Test
    public void eachVideosBufferingsAreAveragedOnce() throws Exception {
        bind();
        await(() -> !Hosts.upload.isEmpty());
        // Rows are (video id, seconds): video 1 buffers 2 s and 4 s, video 2 buffers 5 s.
        for (int[] videoAndSeconds : new int[][] {{1, 2}, {1, 4}, {2, 5}}) {
            UploadBufferings buffering = new UploadBufferings();
            buffering.setVideotype(1);
            buffering.setVideoid(videoAndSeconds[0]);
            buffering.setEpisode("1");
            buffering.setSrc("http_0");
            buffering.setBufferingtype(-9);
            buffering.setBuffering(videoAndSeconds[1]);
            buffering.setUtctime(System.currentTimeMillis() / 1000);
            UploadBufferingDao.getInstance().saveOrUpdate(buffering);
        }
        DLService.triggerBufferingUpload(service.get());
        await(() -> upload("buffering") != null);
        // The first entry is video 1: two bufferings averaging (2 + 4) / 2 = 3, with video 2's 5 s
        // kept out of it.
        JsonObject entry = upload("buffering").getAsJsonObject("data").getAsJsonArray("bufferings").get(0).getAsJsonObject();
        assertEquals(2, entry.get("bufnum").getAsInt());
        assertEquals(3, entry.get("bufavg").getAsInt());
    }

    @Test
    public void aFailingDnsAnswerFailsTheEngineAuthentication() throws Exception {
        MockWebServer gdns = new MockWebServer();
        gdns.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Echoes the queried name in the Question with status 2 and no Answer section.
                return new MockResponse().setBody("{\"Status\":2,\"Question\":[{\"name\":\""
                        + request.getRequestUrl().queryParameter("name") + "\",\"type\":1}]}");
            }
        });
        gdns.start(InetAddress.getByName("127.0.0.1"), 0);
        // The URL ends in name=, so the host being resolved becomes the name parameter that the
        // dispatcher echoes.
        AppConfig.gdnsUrl = "http://127.0.0.1:" + gdns.getPort() + "/resolve?name=";
        bind();
        // the engine cannot reach tracker.test without its address; GDNS answers SERVFAIL: the auth fails
        await(() -> DLService.authStatus == DLService.DlAuthStats.FAIL);
        assertEquals("100- tracker not reached no address for tracker.test", DLService.authResult);
        // The failed answer leaves no entry for the tracker in the DNS cache.
        assertEquals(null, DLService.dnsCache.get("tracker.test"));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the same auth result, prefixed with Stream Auth.
        assertEquals("Stream Auth " + DLService.authResult, ShadowToast.getTextOfLatestToast());
        gdns.shutdown();
    }
}
