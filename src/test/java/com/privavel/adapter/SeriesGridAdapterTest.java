/*
 * Checks that SeriesGridAdapter shows the list it is built with and that
 * notifyDataSetChanged(list) swaps in a new list, each cell labelled Ep plus the episode's tag.
 * The grid sits in a real activity's content view, and the main looper is idled after each change
 * so layout runs and the child views exist.
 */
package com.privavel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvelor.model.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeriesGridAdapterTest {

    /**
     * Only the tag is set, because the cell label is built from it.
     */
    private static VideoInfo episode(String tag) {
        VideoInfo info = new VideoInfo();
        info.setEp_tag(tag);
        return info;
    }

    @Test
    public void gridShowsTheEpisodesOfTheListItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridView grid = new GridView(activity);
        activity.setContentView(grid);
        List<VideoInfo> page1 = new ArrayList<>(Arrays.asList(episode("1"), episode("2"), episode("3")));
        SeriesGridAdapter adapter = new SeriesGridAdapter(activity, page1);
        grid.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, grid.getCount());
        assertSame(page1.get(1), grid.getItemAtPosition(1));
        // Cell 1 holds the second episode, whose tag 2 gives Ep2.
        assertEquals("Ep2", ((TextView) grid.getChildAt(1)).getText().toString());

        // The next page of episodes replaces the list the grid shows
        List<VideoInfo> page2 = new ArrayList<>(Arrays.asList(episode("4"), episode("5")));
        adapter.notifyDataSetChanged(page2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, grid.getCount());
        // The child count equals the new size, so no cells from the three-item page remain.
        assertEquals(2, grid.getChildCount());
        assertEquals("Ep5", ((TextView) grid.getChildAt(1)).getText().toString());
    }
}
