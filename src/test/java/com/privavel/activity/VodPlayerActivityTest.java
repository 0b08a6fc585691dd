package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.domain.VodFilterPresenter;

import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.VideoInfo;
import com.privavel.bean.VodIntentInfo;
import com.privavel.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VodPlayerActivityTest {
    private static ActivityController<VodPlayerActivity> playing;

    private static VideoInfo video(int episode) {
        VideoInfo info = new VideoInfo();
        info.setEpisode(episode);
        info.setEp_tag("" + episode);
        info.setP2purl("http://127.0.0.1/vod/" + episode + ".mp4");
        return info;
    }

    // What MovieDetailsActivity.playEpisode hands over before it starts the player
    @Before
    public void chooseMovie() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.saveChannelDecodePos(app, "2"); // IJK SW: drawn on the sf surface
        AppStart.playAnySource();
        DramaInfo drama = new DramaInfo();
        drama.setDid(7);
        drama.setDname("Movie");
        List<VideoInfo> videos = new ArrayList<>();
        videos.add(video(1));
        videos.add(video(2));
        VodIntentInfo intentInfo = new VodIntentInfo();
        intentInfo.setDramaInfo(drama);
        intentInfo.setVideoInfos(videos);
        intentInfo.update(videos.get(0));
        VodFilterPresenter.intentInfo = intentInfo;
    }

    private static VodPlayerActivity play() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodPlayerActivity.class);
        intent.putExtra("seekPosition", -1);
        intent.putExtra("startPosition", -1);
        playing = Robolectric.buildActivity(VodPlayerActivity.class, intent).setup();
        return playing.get();
    }

    private static void surfaceReady(VodPlayerActivity activity) {
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(activity.mSfSurfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void playsTheMovieAndResumesWhereItWasLeft() {
        VodPlayerActivity activity = play();
        surfaceReady(activity);
        assertEquals("http://127.0.0.1/vod/1.mp4", VodPlayerActivity.getVideoView(activity).dataPath);
        assertTrue(VodPlayerActivity.getVideoView(activity).isPlaying());
        assertEquals(View.GONE, activity.mProgressLayout.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // Played again, it offers the saved position; confirming it resumes there
        VodPlayerActivity again = play();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        button(dialog.getWindow().getDecorView(), "OK").performClick();
        surfaceReady(again);
        int position = VodPlayerActivity.getVideoView(again).getCurrentPosition();
        assertTrue("resumed at " + position, position >= 90000 && position < 95000);
    }

    @Test
    public void nextEpisodePlaysTheNextVideo() {
        VodPlayerActivity activity = play();
        surfaceReady(activity);
        activity.mIbNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/vod/2.mp4", VodPlayerActivity.getVideoView(activity).dataPath);
        assertEquals(2, VodFilterPresenter.intentInfo.getEpisode());
        assertTrue(VodPlayerActivity.getVideoView(activity).isPlaying());

        // Back leaves the player; Android destroys it
        AppStart.back(activity);
        playing.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}
