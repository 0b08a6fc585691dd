/*
 * Runs settings and account flows against a local BackendServer that each test starts logged in,
 * with the upload host pointed at it. The default time zone is saved per test instance and
 * restored in tearDown, because one test changes it for the whole process. One test logs in
 * through AuthRequester, then checks About's account fields and that unbinding returns to
 * MainActivity. Another picks Tokyo in the time zone popup and checks that EPG times and a running
 * live player follow it. A third sends a complaint from MovieDetailsActivity and reads it back as
 * a feedback upload.
 */
package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Gravity;

import app.api.request.ApiClient;
import app.dl.api.request.config.Hosts;
import app.domain.AuthRequester;
import app.domain.EpgMapper;
import app.domain.EpgPresenter;
import app.domain.LiveChannelPresenter;
import backend.BackendServer;

import com.lanvelor.model.DramaInfo;
import com.privavel.base.MyApplication;
import com.privavel.bean.EpgItem;
import com.privavel.fragment.AboutFragment;
import com.privavel.util.Configs;
import com.privavel.util.EpgUtils;
import com.privavel.util.SharedPreferencesUtils;
import com.privavel.view.popupwindow.TimeZonePopupWindow;

import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings and account against the backend stand-in: About tab (account, unbind), time zone, complaint. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    BackendServer server;
    /**
     * JUnit builds a new instance for each test, so this captures the zone in force before that
     * test changes it.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        server = LoggedInBackend.start();
        Hosts.upload = server.host(); // the upload domain the service configuration names
    }

    @After
    public void tearDown() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void aboutShowsTheAccountAndUnbindReturnsToLogIn() throws Exception {
        // The login runs asynchronously; the await holds until the account info is set, after
        // which the server must report "demo" as bound.
        new AuthRequester().requestAccountLogin("", null, null, false, ApiClient.signKey, false);
        LoggedInBackend.await(() -> MyApplication.instance.getsAccountInfo() != null);
        assertTrue(server.isBound("demo"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AboutFragment about = home.aboutFragment;
        assertEquals("demo", about.txtAccountvalue.getText().toString());
        assertEquals("Unlimited", about.txtValiditydayvalue.getText().toString());

        about.btnUntied.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // below still reads the same one.
        LoggedInBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        // The default of 0 makes a missing "relogin" extra fail the check instead of passing
        // silently.
        assertEquals(Configs.APP_RELOGIN, login.getIntExtra("relogin", 0));
        assertTrue(home.isFinishing());
        assertFalse(server.isBound("demo"));
        assertNull(SharedPreferencesUtils.getAccount(app));
    }

    /**
     * Fetches channel 101's EPG synchronously with blockingFirst, maps it through EpgMapper, and
     * returns the start time of the first item with the given title as an AM/PM string, or null if
     * none matches. The times are formatted in the current default zone, so the same item gives
     * "06:00 AM" under UTC and "03:00 PM" after Tokyo is chosen (06:00 plus 9 hours).
     */
    private String firstStart(String title) {
        List<EpgItem> items = ApiClient.getEpgInfo(server.base() + "/pic/epg/101.json", "101")
                .map(new EpgMapper(new EpgPresenter(), "101")).blockingFirst();
        for (EpgItem item : items) {
            if (title.equals(item.getTitle())) {
                return EpgUtils.toAmPmTimes(item.getTime())[0];
            }
        }
        return null;
    }

    @Test
    public void chosenTimeZoneShiftsTheEpgTimes() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("06:00 AM", firstStart("Morning Report"));
        // World News playing; its programme on now by the stand-in's daily schedule (GMT)
        Robolectric.buildActivity(LiveIndexActivity.class).setup();
        // The player is opened only after more than two categories have loaded, because its extras
        // address category 0, channel 0.
        LoggedInBackend.await(() -> LiveChannelPresenter.categories.size() > 2);
        Intent channel = new Intent().putExtra("classifyPos", 0).putExtra("channelyPos", 0);
        LivePlayerNewActivity player = Robolectric.buildActivity(LivePlayerNewActivity.class, channel).setup().get();
        String now = LiveTvTest.worldNewsNow();

        // A bare activity hosts the popup; it is shown on the decor view before initData fills
        // mTimeZones.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeZonePopupWindow zones = new TimeZonePopupWindow(activity);
        zones.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        zones.initData();
        // Linear search for Tokyo's row; if the id were absent, the list lookup would throw once
        // the index ran past the end.
        int tokyo = 0;
        while (!"Asia/Tokyo".equals(zones.mTimeZones.get(tokyo).get("id"))) {
            tokyo++;
        }
        // Clicking the row applies the zone; the next firstStart result proves the default zone
        // changed.
        zones.mListView.performItemClick(null, tokyo, tokyo);
        assertEquals("03:00 PM", firstStart("Morning Report"));
        // Android tells the running activities of the new zone; the player marks the same programme, in the zone's times
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // start is computed after the change, so it holds the Tokyo time that the player must show
        // once it handles the broadcast.
        String start = firstStart(now);
        LoggedInBackend.await(() -> now.equals(player.mEpgdTitle.getText().toString()) && start.equals(player.mEpgfTime.getText().toString()));
    }

    @Test
    public void complaintReachesTheFeedbackEndpoint() throws Exception {
        // The DramaInfo is built by hand with did 1001 and mtype 1 and passed under "dramaInfo",
        // the same extra SearchActivity's click sends.
        DramaInfo drama = new DramaInfo();
        drama.setDid(1001);
        drama.setDname("Red Harbour");
        drama.setMtype(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class);
        intent.putExtra("dramaInfo", drama);
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        // The complaint is sent only after the details have loaded their videos.
        LoggedInBackend.await(() -> !details.mConcatVideos.isEmpty());

        details.complaint_status.performClick();
        details.mComplaintPopupWindow.mBtnSubmit.performClick();
        LoggedInBackend.await(() -> !server.uploads().isEmpty());
        BackendServer.Upload upload = server.uploads().get(0);
        assertEquals("feedback", upload.kind);
        assertEquals("demo", upload.sender);
        // The JSON doubles as the failure message; it must carry both error id 400 and video id
        // 1001.
        assertTrue(upload.json, upload.json.contains("\"errid\":400") && upload.json.contains("\"videoid\":1001"));
    }
}
