package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import app.view.VideoView;

import com.hutv.R;
import com.privavel.bean.http.RevCli;
import com.privavel.util.DecodeInfoUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Replay against the backend stand-in: logged in as an account of service type 3, About's Replay button opens
 * the replay screen; a channel, a day and a programme are chosen, the programme plays and a complaint is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {
    AppStart run;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        run = new AppStart();
        home = (HomeActivity) run.logIn("replay", "replay1234");
        // IJK SW, as chosen in the decoder menu
        DecodeInfoUtils.saveDecodeInfo(context, DecodeInfoUtils.getDecodeInfos(context).get(2));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void chosenProgrammePlaysItsUrlAndSeeks() throws Exception {
        Button replay = home.aboutFragment.btnPlayback;
        assertEquals(View.VISIBLE, replay.getVisibility());
        replay.performClick();
        HomeRevActivity rev = run.launch(HomeRevActivity.class, shadowOf(home).getNextStartedActivity());
        HomeTest.await(() -> rev.mRevCateList.size() == 2 && rev.mRevCliList != null);
        // World News keeps 3 days: the sixth day back has no programmes
        assertEquals("101", rev.mRevCateList.get(0).getRid());
        rev.mGvRevDate.performItemClick(null, 6, 6);
        assertTrue(rev.mRevCliList.size() > 0);
        assertEquals(0, rev.mLvRevCli.getAdapter().getCount());

        // Sports One, yesterday, its first programme
        rev.mLvRevCate.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        HomeTest.await(() -> rev.mRevCliList != null && rev.mRevCliList.get(0).getId().startsWith("201_"));
        rev.mGvRevDate.performItemClick(null, 1, 1);
        RevCli programme = (RevCli) rev.mLvRevCli.getAdapter().getItem(0);
        rev.mLvRevCli.performItemClick(null, 0, 0);

        Intent intent = shadowOf(rev).getNextStartedActivity();
        RevPlayerActivity player = run.launch(RevPlayerActivity.class, intent);
        VideoView videoView = RevPlayerActivity.getVideoView(player);
        HomeTest.await(() -> programme.getUrl().equals(videoView.dataPath));
        AppStart.createSurfaces(player.mSfSurfaceView);
        HomeTest.await(() -> videoView.isPlaying());
        assertEquals(programme.getName(), player.mTvName.getText().toString());

        player.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        HomeTest.await(() -> !player.mSeeking);
        assertTrue(videoView.getCurrentPosition() >= 10000);

        // a complaint about the programme names its channel, and its answer is shown
        player.mRlComplaint.performClick();
        player.mComplaintPopupWindow.mBtnSubmit.performClick();
        HomeTest.await(() -> !run.server.uploads().isEmpty());
        assertTrue(run.server.uploads().get(0).json, run.server.uploads().get(0).json.contains("\"videoid\":201"));
        HomeTest.await(() -> player.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));

        // Back leaves the player; Android destroys it
        run.leave(player);
    }
}
