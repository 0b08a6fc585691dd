/*
 * Plays a two-episode movie in VodPlayerActivity under Robolectric and checks resuming and moving
 * on to the next episode. chooseMovie sets the static VodFilterPresenter.intentInfo and the decode
 * choice before each test. play builds the player from an intent, and surfaceReady has AppStart
 * create the sf surface so playback can start. The first test plays for 90 seconds of looper time,
 * backs out, then opens MovieDetailsActivity against a logged-in backend and accepts the offered
 * position. The second test presses next.
 */
package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.domain.VodFilterPresenter;
import backend.BackendServer;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VodPlayerActivityTest {
    /**
     * Static so that play and the resume path share the current player; each test ends by passing
     * it to AppStart.leave.
     */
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
        drama.setDid(1001); // a movie of the backend stand-in's data
        drama.setDname("Movie");
        List<VideoInfo> videos = new ArrayList<>();
        videos.add(video(1));
        videos.add(video(2));
        VodIntentInfo intentInfo = new VodIntentInfo();
        intentInfo.setDramaInfo(drama);
        intentInfo.setVideoInfos(videos);
        // Makes episode 1 the current one, which play then loads.
        intentInfo.update(videos.get(0));
        // The intent built in play carries only the two positions; the movie and its episodes
        // reach the player through this static field.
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
        AppStart.createSurfaces(activity.mSfSurfaceView);
    }

    /**
     * Depth-first search for the first Button whose text equals text exactly. It returns null when
     * nothing matches, and a view that is neither a matching Button nor a ViewGroup ends its
     * branch.
     */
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
    public void playsTheMovieAndResumesWhereItWasLeft() throws Exception {
        VodPlayerActivity activity = play();
        surfaceReady(activity);
        assertEquals("http://127.0.0.1/vod/1.mp4", VodPlayerActivity.getVideoView(activity).dataPath);
        assertTrue(VodPlayerActivity.getVideoView(activity).isPlaying());
        assertEquals(View.GONE, activity.mProgressLayout.getVisibility());

        // Advances the main looper 90 seconds, so the position saved on Back lies around 90000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // Its details screen offers the saved position; confirming it resumes there
        BackendServer server = LoggedInBackend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class);
        intent.putExtra("dramaInfo", VodFilterPresenter.intentInfo.getDramaInfo());
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        LoggedInBackend.await(() -> !details.mConcatVideos.isEmpty());
        server.stop();
        details.play_status.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        button(dialog.getWindow().getDecorView(), "OK").performClick();
        // The player started by OK is taken from the details activity's shadow and built like the
        // first one.
        playing = Robolectric.buildActivity(VodPlayerActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        VodPlayerActivity again = playing.get();
        surfaceReady(again);
        int position = VodPlayerActivity.getVideoView(again).getCurrentPosition();
        // Accepts 90000 to 94999 ms: the saved 90 s plus the little playback that happens before
        // the position is read.
        assertTrue("resumed at " + position, position >= 90000 && position < 95000);
        AppStart.leave(playing);
    }

    @Test
    public void nextEpisodePlaysTheNextVideo() {
        VodPlayerActivity activity = play();
        surfaceReady(activity);
        // Next must load episode 2's URL and move the shared intentInfo to episode 2.
        activity.mIbNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/vod/2.mp4", VodPlayerActivity.getVideoView(activity).dataPath);
        assertEquals(2, VodFilterPresenter.intentInfo.getEpisode());
        assertTrue(VodPlayerActivity.getVideoView(activity).isPlaying());
        AppStart.leave(playing); // Back leaves the player; Android destroys it
    }
}
