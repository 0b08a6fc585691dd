package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.view.AndroidPlayer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as Android starts it (MyApplication, then the launcher MainActivity) against
 * the backend stand-in, logs in with the account of the properties account and password (default
 * demo/demo1234, a good account: it must reach the home screen) and prints each screen it reaches,
 * up to the home screen or the refusal message. From the log-in as demo, players started from the
 * home screen play with the default decoder and reach the stand-in with a complaint and a view.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    AppStart run;

    @Before
    public void setUp() throws Exception {
        run = new AppStart();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void start() {
        Activity last = run.logIn(System.getProperty("account", "demo"), System.getProperty("password", "demo1234"));
        if (System.getProperty("account") == null) {
            assertEquals(HomeActivity.class, last.getClass());
            assertEquals(View.GONE, ((HomeActivity) last).aboutFragment.btnPlayback.getVisibility()); // demo's service type 1: no Replay
        } else {
            assertTrue(last instanceof HomeActivity || run.dialog.isShowing());
        }
    }

    @Test
    public void aChannelPlaysWithTheDefaultDecoderAndAComplaintFromItsPlayerReachesTheStandIn() {
        HomeActivity home = (HomeActivity) run.logIn("demo", "demo1234");
        home.liveTVFragment.mRightProgramGridView.performItemClick(null, 0, 0);
        LivePlayerNewActivity player = run.launch(LivePlayerNewActivity.class, run.startedActivity(home));
        AppStart.createSurfaces(player.mHwSurfaceView, player.mSfSurfaceView);
        assertTrue(AppStart.waitFor(() -> LivePlayerNewActivity.getVideoView(player).isPlaying()));
        assertEquals(toDataSource(run.server.base() + "/stream/101"), shadowOf(AndroidPlayer.instance.mediaPlayer).getDataSource());

        player.onKeyDown(KeyEvent.KEYCODE_INFO, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_INFO));
        player.mComplaintPopupWindow.mBtnSubmit.performClick();
        assertTrue(AppStart.waitFor(() -> run.server.uploads().stream().anyMatch(u -> "feedback".equals(u.kind))));
        run.leave(player);
    }

    @Test
    public void aMoviesViewReachesTheStandInAfter30SecondsOfPlayback() {
        HomeActivity home = (HomeActivity) run.logIn("demo", "demo1234");
        home.recommendFragment.recommend_movie_banner.performClick();
        MovieDetailsActivity details = run.launch(MovieDetailsActivity.class, run.startedActivity(home));
        assertTrue(AppStart.waitFor(() -> !details.mConcatVideos.isEmpty()));
        details.play_status.performClick();
        VodPlayerActivity player = run.launch(VodPlayerActivity.class, run.startedActivity(details));
        AppStart.createSurfaces(player.mHwSurfaceView, player.mSfSurfaceView);
        assertTrue(AppStart.waitFor(() -> VodPlayerActivity.getVideoView(player).isPlaying()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(AppStart.waitFor(() -> run.server.uploads().stream().anyMatch(u -> "addramaview".equals(u.kind))));
        run.leave(player);
    }
}
