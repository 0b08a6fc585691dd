/*
 * Checks the home screen's tabs, timed status-bar ad, upgrade prompt and buttons against a local
 * BackendServer. logIn prepares the process state that the other activity tests share, and await
 * drives the main looper while background answers arrive. Each test starts a new server in setUp
 * and stops it in tearDown.
 */
package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.api.request.AppConfig;
import app.crypto.CryptoUtil;
import backend.AppSetting;
import backend.BackendServer;

import com.privavel.base.MyApplication;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home screen against the backend stand-in: tabs fill from its data, ads reach the status bar, buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    BackendServer server;

    /** Logged in as DomainPresenter leaves it: native crypto, account "demo", api and ptj domains at the stand-in. */
    static BackendServer logIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = new BackendServer(0, 0).start();
        // The app's settings are pointed at this server before any activity starts.
        AppSetting.point(context, server);
        MyApplication.initJniApi();
        CryptoUtil.setAccount("demo", "demo1234");
        // The api and ptj domains are static, so each test sets them to the host of its own
        // server.
        AppConfig.ServerInfo.apiName = server.host();
        AppConfig.ServerInfo.ptjName = server.host();
        // Lets Robolectric's MediaPlayer accept the app's data sources.
        AppStart.playAnySource();
        return server;
    }

    /** Runs the main looper until the condition holds (io-thread answers arrive in between). */
    static void await(Callable<Boolean> done) throws Exception {
        // Runs at most 200 rounds, each a looper pass and a 25 ms sleep, about 5 s in all. The
        // final assertion calls the condition once more, so a condition met after the last round
        // still passes.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    @Before
    public void setUp() throws Exception {
        server = logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsShowTheStandInsDataAndTheirButtonsOpenTheirScreens() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The movie banner's title is awaited first because the tabs fill from answers arriving on
        // other threads; once it is in, the other banners are checked directly.
        await(() -> "Red Harbour".equals(home.recommendFragment.recommend_movie_banner.name_tv.getText().toString()));
        assertEquals("Night Shift", home.recommendFragment.recommend_series_banner.name_tv.getText().toString());
        assertEquals("Quiet Rivers", home.newestFragment.newest_banner.name_tv.getText().toString());
        assertEquals("Flat Share", home.newestFragment.newest_three_fl.name_tv.getText().toString());
        assertEquals("Night Shift", home.seriesFragment.series_banner.name_tv.getText().toString());

        // ads are asked for after a minute, the newest version after two
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        await(() -> home.mStatusBar.marqueeTextView.getText().toString().contains("New this week: Night Shift season 3"));
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(UpgradeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Each click records one started intent, which is read and removed at once, so each check
        // sees only the intent from its own click.
        home.recommendFragment.view.findViewById(com.hutv.R.id.recommend_favorite_fl).performClick();
        assertEquals(FavoriteActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.recommendFragment.view.findViewById(com.hutv.R.id.recommend_history_fl).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.seriesFragment.series_all_fl.performClick();
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        // The series tab's All button opens the category list with videoType 2.
        assertEquals(2, category.getIntExtra("videoType", 0));
        home.recommendFragment.recommend_movie_banner.performClick();
        assertEquals(MovieDetailsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
