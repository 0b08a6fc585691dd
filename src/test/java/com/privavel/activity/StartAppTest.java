package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as Android starts it (MyApplication, then the launcher MainActivity) against
 * the backend stand-in, logs in with the account of the properties account and password (default
 * demo/demo1234, a good account: it must reach the home screen) and prints each screen it reaches,
 * up to the home screen or the refusal message.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    AppStart run;

    @Before
    public void setUp() throws Exception {
        run = new AppStart();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void start() {
        Activity last = run.logIn(System.getProperty("account", "demo"), System.getProperty("password", "demo1234"));
        if (System.getProperty("account") == null) {
            assertEquals(HomeActivity.class, last.getClass());
            assertEquals(View.GONE, ((HomeActivity) last).aboutFragment.btnPlayback.getVisibility()); // demo's service type 1: no Replay
        } else {
            assertTrue(last instanceof HomeActivity || run.dialog.isShowing());
        }
    }
}
