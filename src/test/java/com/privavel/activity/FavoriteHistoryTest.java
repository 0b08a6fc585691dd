/*
 * Exercises favourites and watch history from the home screen. In each test, home is built after
 * logging in to a local BackendServer and waiting for the movie banner's title. Tests reach each
 * screen through open, which clicks a home view and builds the activity from the intent that click
 * recorded. FavoriteDao and HistoryDao are reset first and the main looper is drained at the end,
 * so that state from one test does not carry into the next.
 */
package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.util.DetailLauncher;
import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.VideoInfo;
import com.privavel.bean.DramaHistory;
import com.privavel.dao.FavoriteDao;
import com.privavel.dao.HistoryDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Favourites and history: added on the detail screens reached from home, listed by their tabs, opened and removed. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteHistoryTest {
    BackendServer server;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // the DAOs keep the database of the application they were first made in; each test has its own
        FavoriteDao.favoriteDao = null;
        HistoryDao.historyDao = null;
        // ButterKnife's clicks stay off JVM-wide when a test ended before the looper ran their re-enable
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = HomeTest.logIn();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tests click this banner, so setup waits until it holds a title.
        HomeTest.await(() -> home.recommendFragment.recommend_movie_banner.getDramaInfo() != null);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // runs that re-enable for the tests after this one
        server.stop();
    }

    /** Clicks the view in home and starts the activity its click asked for. */
    <T extends android.app.Activity> T open(Class<T> type, View button) {
        button.performClick();
        // getNextStartedActivity removes the intent it returns, so each open sees only what its
        // own click started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void favouriteMovieIsListedUnderItsTabOpensAndIsRemoved() throws Exception {
        MovieDetailsActivity details = open(MovieDetailsActivity.class, home.recommendFragment.recommend_movie_banner);
        // Favourites the movie banner's title, Red Harbour, which the list checks below expect.
        details.fav_status.performClick();

        FavoriteActivity favorites = open(FavoriteActivity.class, home.recommendFragment.view.findViewById(com.hutv.R.id.recommend_favorite_fl));
        HomeTest.await(() -> favorites.favoriteAdapter.getCount() == 1);
        // The single movie favourite must be missing from the series tab and present under the
        // movie tab.
        favorites.series_tv.performClick();
        assertEquals(0, favorites.favoriteAdapter.getCount());
        // The click above turned ButterKnife's clicks off until the looper runs their re-enable;
        // without this idle the movie tab click would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        favorites.movies_tv.performClick();
        assertEquals(1, favorites.favoriteAdapter.getCount());
        assertEquals("Red Harbour", favorites.favoriteAdapter.getItem(0).getDramaname());

        View item = favorites.fav_gridView.getAdapter().getView(0, null, favorites.fav_gridView);
        favorites.fav_gridView.performItemClick(item, 0, 0);
        Intent open = shadowOf(favorites).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The opened details must be for the same title, id 1001.
        assertEquals(1001, ((DramaInfo) open.getSerializableExtra("dramaInfo")).getDid());

        // After Menu, an item click must show the item's delete mark; the looper runs first, and
        // the mark is checked on a fresh row view taken from the adapter.
        favorites.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        favorites.fav_gridView.performItemClick(item, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View redrawn = favorites.favoriteAdapter.getView(0, null, favorites.fav_gridView);
        assertEquals(View.VISIBLE, redrawn.findViewById(com.hutv.R.id.delete_view).getVisibility());
        favorites.delete_tv.performClick();
        // Removal shows up later, so the empty list is awaited rather than checked at once.
        HomeTest.await(() -> favorites.favoriteAdapter.getCount() == 0);
    }

    @Test
    public void favouriteOfAnotherVideoTypeIsListedUnderAll() throws Exception {
        DramaInfo cartoon = new DramaInfo();
        cartoon.setDid(3001);
        cartoon.setDname("Sky Pirates");
        cartoon.setMtype(3);
        // Saved straight through the DAO with mtype 3; the tab shown when the screen opens must
        // still list it.
        FavoriteDao.getInstance().saveOrUpdateDramaFavorite(DetailLauncher.toFavorite(cartoon));

        FavoriteActivity favorites = open(FavoriteActivity.class, home.recommendFragment.view.findViewById(com.hutv.R.id.recommend_favorite_fl));
        HomeTest.await(() -> favorites.favoriteAdapter.getCount() == 1);
        assertEquals("Sky Pirates", favorites.favoriteAdapter.getItem(0).getDramaname());
    }

    @Test
    public void watchedEpisodeIsInTodaysHistoryWithItsSeasonAndEpisode() throws Exception {
        SeriesDetailsActivity details = open(SeriesDetailsActivity.class, home.recommendFragment.recommend_series_banner);
        HomeTest.await(() -> details.episodeAdapter.getCount() > 1);
        // Uses episode index 1 rather than the first episode, so the check shows that history
        // keeps the episode that was clicked.
        VideoInfo episode = (VideoInfo) details.episodeAdapter.getItem(1);
        details.episodeGridView.performItemClick(null, 1, 1);
        // The player is only requested and never built, so the history entry must be written by
        // the click on the detail screen.
        assertEquals(VodPlayerActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        HistoryActivity history = open(HistoryActivity.class, home.recommendFragment.view.findViewById(com.hutv.R.id.recommend_history_fl));
        HomeTest.await(() -> history.historyAdapter.getCount() == 1);
        // The entry was made today, so the Today tab must still list it.
        history.today_tv.performClick();
        assertEquals(1, history.historyAdapter.getCount());
        DramaHistory watched = history.historyAdapter.getItem(0);
        assertEquals("Night Shift", watched.getDramaname());
        assertEquals(episode.getSeason(), watched.getSeason());
        assertEquals(episode.getEpisode(), watched.getNum());
    }
}
