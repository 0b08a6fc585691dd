package com.privavel.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import app.api.request.ApiClient;
import app.api.request.AppConfig;
import app.domain.EpgMapper;
import app.domain.EpgPresenter;
import backend.BackendServer;

import com.hutv.R;
import com.lanvelor.model.DramaInfo;
import com.privavel.StandIn;
import com.privavel.activity.CategoryActivity;
import com.privavel.activity.MovieDetailsActivity;
import com.privavel.bean.EpgItem;
import com.privavel.util.EpgUtils;

import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings popups against the backend stand-in: parental PIN, time zone, complaint. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPopupsTest {
    BackendServer server;
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        server = StandIn.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void pinIsSetThenAWrongOneIsRefusedAndTheRightOneOpensTheAdultCategory() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View parent = activity.getWindow().getDecorView();
        ParentalControlPopupWindow pin = new ParentalControlPopupWindow(activity);
        pin.showAtLocation(parent, Gravity.CENTER, 0, 0);
        pin.mEtPwd.setText("2468");
        pin.mEtConfirmPwd.setText("2468");
        pin.mBtnSubmit.performClick();
        assertTrue(!pin.isShowing());

        pin.showAtLocation(parent, Gravity.CENTER, 0, 0);
        assertEquals(View.GONE, pin.mEtConfirmPwd.getVisibility());
        pin.mEtPwd.setText("1357");
        pin.mBtnSubmit.performClick();
        assertEquals(activity.getString(R.string.pwd_error), ShadowToast.getTextOfLatestToast());

        AppConfig.reachUrl = server.base() + "/apkconf.json";
        pin.mEtPwd.setText("2468");
        pin.mBtnSubmit.performClick();
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent adult = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), adult.getComponent().getClassName());
        assertEquals(6, adult.getIntExtra("videoType", 0));
        assertTrue(!pin.isShowing());
    }

    private String firstStart(String title) {
        List<EpgItem> items = ApiClient.getEpgInfo(server.base() + "/pic/epg/worldnews.json", "worldnews")
                .map(new EpgMapper(new EpgPresenter(), "worldnews")).blockingFirst();
        for (EpgItem item : items) {
            if (title.equals(item.getTitle())) {
                return EpgUtils.toAmPmTimes(item.getTime())[0];
            }
        }
        return null;
    }

    @Test
    public void chosenTimeZoneShiftsTheEpgTimes() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("06:00 AM", firstStart("Morning Report"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeZonePopupWindow zones = new TimeZonePopupWindow(activity);
        zones.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        zones.initData();
        int tokyo = 0;
        while (!"Asia/Tokyo".equals(zones.mTimeZones.get(tokyo).get("id"))) {
            tokyo++;
        }
        zones.mListView.performItemClick(null, tokyo, tokyo);
        assertEquals("03:00 PM", firstStart("Morning Report"));
    }

    @Test
    public void complaintReachesTheFeedbackEndpoint() throws Exception {
        DramaInfo drama = new DramaInfo();
        drama.setDid(1001);
        drama.setDname("Red Harbour");
        drama.setMtype(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class);
        intent.putExtra("dramaInfo", drama);
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        StandIn.await(() -> !details.mConcatVideos.isEmpty());

        details.complaint_status.performClick();
        details.mComplaintPopupWindow.mBtnSubmit.performClick();
        StandIn.await(() -> !server.uploads().isEmpty());
        BackendServer.Upload upload = server.uploads().get(0);
        assertEquals("feedback", upload.kind);
        assertEquals("demo", upload.sender);
        assertTrue(upload.json, upload.json.contains("\"errid\":400") && upload.json.contains("\"videoid\":1001"));
    }
}
