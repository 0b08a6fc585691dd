/*
 * Drives MainActivity's login dialog through AppStart and checks three refusals: an expired
 * account, a wrong password and an empty password. Each test gets a fresh AppStart in setUp and
 * stops it in tearDown. The first two expect logIn to end on MainActivity itself with the dialog
 * still up and the reason in mtv_info. The third fills only the user name, so the dialog refuses
 * the input itself.
 */
package com.privavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Refusals of the log-in, from MainActivity's login dialog against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
    public void expiredAccountGetsTheLoginDialogAgainWithItsExpiryDate() {
        Activity last = run.logIn("lapsed", "lapsed1234");
        assertSame(run.main, last);
        assertTrue(run.dialog.isShowing());
        assertEquals(" (30-Jun-2021 expired)", run.main.mtv_info.getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity last = run.logIn("demo", "demo9999");
        assertSame(run.main, last);
        assertTrue(run.dialog.isShowing());
        // The info text is also the failure message, so a failing run shows what was displayed;
        // the check needs only "302" somewhere in it.
        assertTrue(run.main.mtv_info.getText().toString(), run.main.mtv_info.getText().toString().contains("302"));
    }

    @Test
    public void emptyPasswordIsCaughtByTheDialog() {
        run.launchToLogin();
        run.dialog.uName.setText("demo");
        run.dialog.mBtSubmit.performClick();
        AppStart.idle();
        assertEquals("please check your input", ShadowToast.getTextOfLatestToast());
        assertTrue(run.dialog.isShowing());
        // No activity was started from MainActivity, so the refused input never got past the
        // dialog.
        assertNull(run.startedActivity(run.main));
    }
}
