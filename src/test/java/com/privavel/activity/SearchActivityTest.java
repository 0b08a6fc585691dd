/*
 * Starts the logged-in backend with LoggedInBackend.start, opens SearchActivity from the
 * application for the "Movies" category with type 1, and builds the activity from the intent that
 * launch queued. Tests press the on-screen key buttons, submit with the search key, then poll with
 * LoggedInBackend.await until the asynchronous answer reaches the adapter or the title bar. The
 * server is stopped after every test, so each test starts from a fresh backend.
 */
package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import backend.BackendServer;

import com.hutv.R;
import com.lanvelor.model.DramaInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private BackendServer server;
    private SearchActivity activity;

    // CategoryActivity's search, from the Movies category
    @Before
    public void openSearch() throws Exception {
        server = LoggedInBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity.launch(app, "Movies", 1, null);
        // launch only records the intent on the application's shadow; buildActivity with setup is
        // what creates, starts and resumes the activity from it.
        activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    // The on-screen keys: each key's tag is its character, the search key submits
    private void type(int... keys) {
        // With no keys given, only the search key is pressed, which submits whatever the input
        // already holds.
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
        activity.findViewById(R.id.search_keybord_sp).performClick();
    }

    @Test
    public void aKeywordListsTheMatchingMoviesAndOpensOne() throws Exception {
        // "tom" is among the stars of the movie Red Harbour and of the series Flat Share
        // "tomm", then one press of the remote's delete key takes back one character
        for (int key : new int[]{R.id.btn_t, R.id.btn_o, R.id.btn_m, R.id.btn_m}) activity.findViewById(key).performClick();
        // Both the down and the up event are sent, as a real remote press does; the single press
        // turns "tomm" into "tom", as the next assertion checks.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        type();
        assertEquals("tom", activity.search_keybord_input.getText().toString());
        // A count of exactly 1 shows that the series Flat Share, though it shares the star, is
        // left out of this category's results.
        LoggedInBackend.await(() -> activity.mDramaInfoAdapter.getCount() == 1);
        DramaInfo found = activity.mDramaInfos.get(0);
        assertEquals("Red Harbour", found.getDname());
        assertEquals("Movies - Search - tom", activity.titlebar.title_type_tv.getText().toString());

        // Clicking grid position 0 starts MovieDetailsActivity with the chosen DramaInfo
        // serialized under "dramaInfo", here did 1001.
        activity.mGridVodShow.performItemClick(null, 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1001, ((DramaInfo) details.getSerializableExtra("dramaInfo")).getDid());
    }

    @Test
    public void anEmptyKeywordIsRefusedAndOneWithoutMatchListsNothing() throws Exception {
        // Submitting an empty input shows the keyboard hint as a toast and leaves mCurInput null,
        // so no search was recorded.
        type();
        assertEquals(activity.getString(R.string.keyboard_hint), ShadowToast.getTextOfLatestToast());
        assertNull(activity.mCurInput);

        type(R.id.btn_z, R.id.btn_z, R.id.btn_z);
        // The wait is on the title bar's total, because the grid count is already 0 before any
        // answer arrives and would pass at once.
        LoggedInBackend.await(() -> "Total: 0".equals(activity.titlebar.page_tv.getText().toString()));
        assertEquals(0, activity.mGridVodShow.getCount());
        assertEquals("Movies - Search - zzz", activity.titlebar.title_type_tv.getText().toString());
    }
}
