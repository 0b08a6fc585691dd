/*
 * Checks under Robolectric that TitleBar shows the title it is given, and shows the page label
 * only while the label holds text.
 */
package com.privavel.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void pageLabelShowsOnlyWhenItHasText() {
        TitleBar bar = new TitleBar(RuntimeEnvironment.getApplication());
        bar.setTitle("Movies");
        bar.setPage("2/5");
        assertEquals("Movies", bar.title_type_tv.getText().toString());
        assertEquals(View.VISIBLE, bar.page_tv.getVisibility());
        assertEquals("2/5", bar.page_tv.getText().toString());

        // Setting an empty page must hide the label as INVISIBLE, not GONE, so it still takes its
        // space in the layout.
        bar.setPage("");
        assertEquals(View.INVISIBLE, bar.page_tv.getVisibility());
    }
}
