package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import app.view.VideoView;
import backend.BackendServer;

import com.privavel.bean.http.RevCli;
import com.privavel.util.DecodeInfoUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

/** Replay against the backend stand-in: a channel, a day and a programme are chosen and the programme plays. */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = HomeTest.logIn();
        // IJK SW, as chosen in the decoder menu
        DecodeInfoUtils.saveDecodeInfo(context, DecodeInfoUtils.getDecodeInfos(context).get(2));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void chosenProgrammePlaysItsUrlAndSeeks() throws Exception {
        HomeRevActivity rev = Robolectric.buildActivity(HomeRevActivity.class).setup().get();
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
        ActivityController<RevPlayerActivity> controller = Robolectric.buildActivity(RevPlayerActivity.class, intent).setup();
        RevPlayerActivity player = controller.get();
        VideoView videoView = RevPlayerActivity.getVideoView(player);
        HomeTest.await(() -> programme.getUrl().equals(videoView.dataPath));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(player.mSfSurfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        HomeTest.await(() -> videoView.isPlaying());
        assertEquals(programme.getName(), player.mTvName.getText().toString());

        player.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        HomeTest.await(() -> !player.mSeeking);
        assertTrue(videoView.getCurrentPosition() >= 10000);

        // Back leaves the player; Android destroys it
        AppStart.back(player);
        controller.pause().stop().destroy();
        assertTrue(player.isDestroyed());
    }
}
