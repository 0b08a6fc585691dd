/*
 * Drives CategoryActivity for Movies against a local BackendServer. Before the activity starts, 31
 * extra UK action titles are added to the server's data, so the UK filter matches 32 titles, more
 * than one page of 30. One test filters by country and scrolls to the end of the first page to
 * load the rest. The other opens Red Harbour's details and checks the URL handed to the player.
 */
package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.cache.MemoryCache;
import app.domain.DramaPresenter;
import app.domain.VodFilterPresenter;
import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvelor.model.DramaInfo;
import com.privavel.bean.FilterInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    private BackendServer server;
    private CategoryActivity activity;

    /**
     * Titles are kept as a set, so the comparisons ignore order.
     */
    private static Set<String> names(List<DramaInfo> dramas) {
        Set<String> names = new HashSet<>();
        for (DramaInfo drama : dramas) {
            names.add(drama.getDname());
        }
        return names;
    }

    /**
     * Returns the index of the first filter item with that name, or -1 if there is none.
     */
    private static int position(List<FilterInfo> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(items.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    // Movies -> CategoryActivity (HomeActivity's start2), showing its first category, Action
    @Before
    public void openMovies() throws Exception {
        server = LoggedInBackend.start();
        // 31 more UK action movies, so that a filter's list is longer than the app's page size (30)
        Field data = BackendServer.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonArray dramas = ((JsonObject) data.get(server)).getAsJsonObject("vod").getAsJsonArray("dramas");
        // Adds ids 1101 to 1131, each with category 11 and region 2; the assertions below expect
        // the UK filter to match them.
        for (int i = 1; i <= 31; i++) {
            JsonObject drama = new JsonObject();
            drama.addProperty("did", 1100 + i);
            drama.addProperty("dname", "Harbour Tale " + i);
            drama.addProperty("mtype", 1);
            JsonArray categories = new JsonArray();
            categories.add(11);
            drama.add("categories", categories);
            drama.addProperty("region", 2);
            drama.addProperty("year", "2021");
            dramas.add(drama);
        }
        Application app = RuntimeEnvironment.getApplication();
        CategoryActivity.start2(app, "Movies", 1);
        // start2 starts the activity from the application, so its intent is read from the
        // application's shadow.
        activity = Robolectric.buildActivity(CategoryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits until the first category's list holds all 33 titles before the categories are
        // checked.
        LoggedInBackend.await(() -> activity.mDramaInfos.size() == 33);
        assertEquals(3, activity.mCategoryInfos.size());
        assertEquals("Action", activity.cateInfo.getCatename());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aFilterNarrowsTheListAndTheNextPageLoadsTheRest() throws Exception {
        Set<String> uk = new HashSet<>();
        uk.add("Paper Moon Diner");
        for (int i = 1; i <= 31; i++) {
            uk.add("Harbour Tale " + i);
        }
        activity.filterView.performClick();
        assertTrue(activity.filterPopupWindow.isShowing());
        // The UK row is clicked at the position it has in the country list, so the test does not
        // rely on that list's order.
        activity.filterPopupWindow.filterCountryListView.performItemClick(null,
                position(activity.filterPopupWindow.filterCountryList, "UK"), 0);

        // 32 UK titles exceed the page size of 30, so the first filtered page holds 30, and every
        // one of them must be a UK title.
        LoggedInBackend.await(() -> activity.mDramaInfos.size() == 30);
        assertTrue(uk.containsAll(names(activity.mDramaInfos)));
        assertEquals(30, activity.mGridVodShow.getCount());

        // Selecting index 29, the last of the first page, loads the next page with the remaining 2
        // titles: 30 + 2 = 32, the total the title bar shows.
        activity.mGridVodShow.setSelection(29);
        LoggedInBackend.await(() -> activity.mDramaInfos.size() == 32);
        assertEquals(uk, names(activity.mDramaInfos));
        assertEquals("Total: 32", activity.titlebar.page_tv.getText().toString());
    }

    @Test
    public void aMovieShowsItsDetailsAndPlaysItsUrl() throws Exception {
        // A fresh cache means the details come from this test's server and not from an earlier
        // test in the same process.
        DramaPresenter.cache = new MemoryCache<>(30); // details are kept per title for the process
        int redHarbour = 0;
        // Searches the loaded list for Red Harbour; if the title is absent, the search ends in an
        // IndexOutOfBoundsException.
        while (!"Red Harbour".equals(activity.mDramaInfos.get(redHarbour).getDname())) {
            redHarbour++;
        }
        activity.mGridVodShow.performItemClick(null, redHarbour, redHarbour);
        // The click only records the started intent, so the details activity is built from that
        // intent here.
        Intent details = shadowOf(activity).getNextStartedActivity();
        MovieDetailsActivity movie = Robolectric.buildActivity(MovieDetailsActivity.class, details).setup().get();
        LoggedInBackend.await(() -> movie.mConcatVideos.size() == 1);
        assertEquals("Movies - Action - Red Harbour", movie.titlebar.title_type_tv.getText().toString());
        assertEquals("Director: Ada Lang", movie.video_director_tv.getText().toString());
        assertEquals("Genre: Action, Drama", movie.video_type_tv.getText().toString());
        assertEquals("A harbour pilot uncovers a smuggling ring.", movie.tv_description.getText().toString());

        movie.play_status.performClick();
        Intent play = shadowOf(movie).getNextStartedActivity();
        assertEquals(VodPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player's URL and title are read from VodFilterPresenter's static intentInfo, which
        // the click filled in even though the player is never built.
        assertEquals(server.base() + "/vod/1001/1/1", VodFilterPresenter.intentInfo.getUrl());
        assertEquals("Red Harbour", VodFilterPresenter.intentInfo.getDramaInfo().getDname());
    }
}
