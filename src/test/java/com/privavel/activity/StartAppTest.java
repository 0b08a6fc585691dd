package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.view.AndroidPlayer;

import com.hutv.R;
import com.privavel.fragment.AboutFragment;
import com.privavel.view.popupwindow.ParentalControlPopupWindow;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the program as Android starts it (MyApplication, then the launcher MainActivity) against
 * the backend stand-in, logs in with the account of the properties account and password (default
 * demo/demo1234, a good account: it must reach the home screen) and prints each screen it reaches,
 * up to the home screen or the refusal message. From the log-in as demo, players started from the
 * home screen play with the default decoder and reach the stand-in with a complaint and a view, and
 * the adult category opens behind the parental PIN while the stand-in answers the reach check.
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

    @Test
    public void homeAsksForAPinThenTheRightOneOpensTheAdultCategoryWhileTheReachCheckPasses() {
        HomeActivity home = (HomeActivity) run.logIn("demo", "demo1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the first run's prompt, no PIN stored
        ParentalControlPopupWindow first = home.mParentalControlPopupWindow;
        assertTrue(first.isShowing());
        first.mEtPwd.setText("2468");
        first.mEtConfirmPwd.setText("2468");
        first.mBtnSubmit.performClick();
        assertFalse(first.isShowing());

        AboutFragment about = home.aboutFragment;
        about.btnParentalControl.performClick();
        ParentalControlPopupWindow pin = about.mParentalControlPopupWindow;
        assertEquals(View.GONE, pin.mEtConfirmPwd.getVisibility());
        pin.mEtPwd.setText("1357");
        pin.mBtnSubmit.performClick();
        assertEquals(home.getString(R.string.pwd_error), ShadowToast.getTextOfLatestToast());
        pin.mEtPwd.setText("2468");
        pin.mBtnSubmit.performClick();
        assertTrue(AppStart.waitFor(() -> !pin.isShowing()));
        Intent adult = run.startedActivity(home);
        assertEquals(CategoryActivity.class.getName(), adult.getComponent().getClassName());
        assertEquals(6, adult.getIntExtra("videoType", 0));

        run.server.stop(); // the reach check fails
        about.btnParentalControl.performClick();
        pin.mEtPwd.setText("2468");
        pin.mBtnSubmit.performClick();
        assertTrue(AppStart.waitFor(() -> !pin.isShowing()));
        assertEquals(home.getString(R.string.regional_prohibit), ShadowToast.getTextOfLatestToast());
    }
}
