package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.api.request.AppConfig;
import app.crypto.CryptoUtil;
import app.domain.LiveChannelPresenter;

import backend.AppSetting;
import backend.BackendServer;

import com.drarilin.android.ForceTV;
import com.drarilin.android.ForceTVService;
import com.hutv.R;
import com.privavel.adapter.EpgPagerAdapter;
import com.privavel.bean.EpgItemHor;
import com.privavel.base.MyApplication;
import com.privavel.dialog.SearchChannelDialog;
import com.privavel.fragment.LiveFragment;
import com.privavel.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/**
 * Live TV from the home screen's Live tab to LivePlayerNewActivity, against the backend stand-in:
 * the channel's stream, its name, number and programme guide, channel switch, search by name and
 * the stream error of a P2P engine that does not answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    private BackendServer server;
    private static ActivityController<LivePlayerNewActivity> playing;

    @Before
    public void logIn() throws Exception {
        server = new BackendServer(0, 0).start();
        ForceTV.port = server.enginePort();
        System.setProperty("hutv.engine.port", "" + server.enginePort());
        Application app = RuntimeEnvironment.getApplication();
        AppSetting.point(app, server);
        // as MainActivity and DomainPresenter leave it after an account log-in
        MyApplication.initJniApi();
        CryptoUtil.setAccount("demo", "demo1234");
        AppConfig.ServerInfo.apiName = server.host();
        SharedPreferencesUtils.saveChannelDecodePos(app, "2"); // IJK SW: drawn on the sf surface
        AppStart.playAnySource();
        // what a fresh process starts with (the list names this server's port)
        LiveChannelPresenter.domain = "";
        LiveChannelPresenter.categories.clear();
        LiveChannelPresenter.channelUrlCache.clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // background work for up to 10 s, the clock of the main looper along (its timeouts are 15 s)
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    // The live list as LiveIndexActivity loads it
    private static void loadLiveList() throws Exception {
        Robolectric.buildActivity(LiveIndexActivity.class).setup();
        await(() -> LiveChannelPresenter.categories.size() > 2);
    }

    // A channel picked on the home screen's Live tab (category "All")
    private static LivePlayerNewActivity play(int position) {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveFragment live = new LiveFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        live.mRightProgramGridView.performItemClick(null, position, position);
        Intent intent = shadowOf(home).getNextStartedActivity();
        playing = Robolectric.buildActivity(LivePlayerNewActivity.class, intent).setup();
        LivePlayerNewActivity player = playing.get();
        AppStart.createSurfaces(player.mSfSurfaceView);
        return player;
    }

    private static String url(LivePlayerNewActivity player) {
        return LivePlayerNewActivity.getVideoView(player).dataPath;
    }

    // World News' programme on now, by its daily schedule in the stand-in's data (GMT)
    static String worldNewsNow() {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        return hour < 6 ? "Night Desk" : hour < 12 ? "Morning Report" : hour < 18 ? "Midday News"
                : hour < 21 ? "Evening News" : "World Tonight";
    }

    // The programme titles a grid row's pager holds
    private static List<String> titles(RecyclerView rows, int row) {
        List<String> titles = new ArrayList<>();
        PagerAdapter pages = ((ViewPager) rows.getChildAt(row).findViewById(R.id.id_move_layout)).getAdapter();
        for (EpgItemHor hor : ((EpgPagerAdapter) pages).epgItemHors) {
            for (int i = 0; hor.getEpgitems() != null && i < hor.getEpgitems().size(); i++) {
                if (hor.getEpgitems().get(i).getItime() >= 0) {
                    titles.add(hor.getEpgitems().get(i).getTitle());
                }
            }
        }
        return titles;
    }

    private static void type(SearchChannelDialog dialog, String keys) {
        for (char key : keys.toCharArray()) {
            dialog.findViewById(dialog.getContext().getResources().getIdentifier("btn_" + key, "id", "com.hutv")).performClick();
        }
    }

    @Test
    public void playsTheChannelWithItsNameNumberAndGuide() throws Exception {
        loadLiveList();
        LivePlayerNewActivity player = play(0);
        await(() -> (server.base() + "/stream/101").equals(url(player)));
        await(() -> LivePlayerNewActivity.getVideoView(player).isPlaying());
        assertEquals("World News", player.mChannelName.getText().toString());
        assertEquals("1", player.mChannelOrder.getText().toString());
        String now = worldNewsNow();
        await(() -> now.equals(player.mEpgdTitle.getText().toString()));

        player.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        player.onKeyUp(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
        await(() -> (server.base() + "/stream/102").equals(url(player)));
        assertEquals("City News", player.mChannelName.getText().toString());
        assertEquals("2", player.mChannelOrder.getText().toString());

        // a channel row picked in the programme guide
        player.mIvChannelOk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = player.mEpgView.findViewById(R.id.id_epg_move_rv);
        // each row of a channel with a guide shows that day's programmes; Motor Sport keeps none
        await(() -> titles(rows, 0).contains("Morning Report") && titles(rows, 2).contains("Football Live"));
        assertEquals("[]", titles(rows, 3).toString());
        rows.getChildAt(0).findViewById(R.id.id_head_view).performClick();
        await(() -> (server.base() + "/stream/101").equals(url(player)));

        // Back leaves the player; Android destroys it
        AppStart.leave(playing);
    }

    @Test
    public void searchByNameFindsAndPlaysTheChannel() throws Exception {
        loadLiveList();
        LivePlayerNewActivity player = play(0);
        player.mIvChannelSearch.performClick();
        SearchChannelDialog dialog = player.searchChannelDialog;
        assertTrue(dialog.isShowing());
        type(dialog, "xyz");
        assertEquals(0, dialog.mGridVodShow.getAdapter().getCount());
        dialog.findViewById(R.id.search_keybord_full_clear).performClick();
        type(dialog, "one");
        assertEquals(1, dialog.mGridVodShow.getAdapter().getCount());
        View window = dialog.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1280, 720);
        assertEquals("003 Sports One", ((TextView) dialog.mGridVodShow.getChildAt(0).findViewById(R.id.textgrid_item_name)).getText().toString());
        dialog.mGridVodShow.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Sports One's first source is on the P2P engine, whose service Android starts on request
        Robolectric.buildService(ForceTVService.class).create();
        await(() -> ("http://127.0.0.1:" + server.enginePort() + "/f201").equals(url(player)));
        assertEquals("Sports One", player.mChannelName.getText().toString());
    }

    @Test
    public void anEngineThatDoesNotAnswerShowsTheStreamError() throws Exception {
        loadLiveList();
        server.stop();
        LivePlayerNewActivity player = play(2); // Sports One, first source on the P2P engine
        Robolectric.buildService(ForceTVService.class).create();
        await(() -> "Stream error: 1 Start failed!".equals(player.mTvStreamErr.getText().toString()));
    }
}
