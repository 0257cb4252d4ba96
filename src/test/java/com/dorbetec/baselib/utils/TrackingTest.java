/*
 * Starts the app through AppHost and checks what reaches the outside services, using Robolectric's
 * captured log. It covers events under the FirebaseAnalytics, EventIo and AppLog tags, attribution
 * read at start from the JSON file named by the "attribution" property, the organic-referrer case,
 * and AegisSDK registration across two inits. logged and count match log entries by tag and
 * substring.
 */
package com.dorbetec.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.analytics.AttributionTracker;

import com.aegis.sdk_oversea.api.AegisSDK;
import com.dorbetec.baselib.livedata.InviteLiveData;
import com.dorbetec.baselib.livedata.InviteV2LiveData;
import com.dorbetec.main.AppHost;
import com.dorbetec.main.HostApp;
import com.dorbetec.main.activity.HomeAct;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/**
 * What the app hands to the services outside it from its start: analytics events, the install
 * attribution coming back, and the device registered with the device check.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The attribution services' answer for this install (read when the app starts). */
    @BeforeClass
    public static void attributedInstall() throws Exception {
        // The property is set once for the whole class and cleared after it, so every test's start
        // reads this answer.
        File file = File.createTempFile("attribution", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"appsflyer\":{\"af_status\":\"Non-organic\",\"media_source\":\"Facebook Ads\","
                + "\"utm_userid\":\"u-42\"},\"adjust\":{\"network\":\"Facebook Installs\",\"trackerName\":\"fb\","
                + "\"clickLabel\":\"inv-7\"}}").getBytes("UTF-8"));
        System.setProperty("attribution", file.getPath());
    }

    @AfterClass
    public static void noAttribution() {
        System.clearProperty("attribution");
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Substring match, so a message only has to contain the text.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theAppsEventsAndScreensReachTheAnalyticsServices() {
        AppHost host = new AppHost();
        host.launch();
        host.click("tv_skip");
        // The login's start-up dialogs: the new-user gift and the check-in.
        host.click("cancel");
        host.click("btn_cancel");
        host.click("main_tab_btn_report");
        assertTrue(logged("FirebaseAnalytics", "event report_tab_show"));
        assertTrue(logged("EventIo", "event report_tab_show"));
        assertTrue(logged("AppLog", "page start " + HomeAct.class.getName()));

        host.back();
        host.back();
        assertTrue(logged("AppLog", "page stop " + HomeAct.class.getName()));
        host.launch();
        // Relaunching reports the tab the user left; "2" is the report tab opened earlier.
        assertTrue("back on the report tab", logged("AppLog", "event main_native_ad_restart {\"tab\":\"2\"}"));
    }

    @Test
    public void theInstallAttributionReachesItsHandlers() {
        new AppHost().launch();
        // The media source is stored in lower case: "Facebook Ads" becomes "facebook ads", and
        // "Non-organic" becomes "non-organic".
        assertEquals("facebook ads", AttributionTracker.getMediaSource());
        assertEquals("non-organic", PrefsUtils.getString("sp_af_status", ""));
        assertTrue(logged("FirebaseAnalytics", "event af_media_source {af_attribution=facebook ads}"));
        assertEquals("u-42", InviteLiveData.getInstance().getValue().getUtmUserId());

        assertTrue(logged("EventIo", "event adjust_attr"));
        assertTrue(logged("EventIo", "network=Facebook Installs"));
        assertEquals("inv-7", InviteV2LiveData.getInstance().getValue());
        assertEquals("inv-7", PrefsUtils.getString("invite_utm_content", ""));
    }

    @Test
    public void aReferrerThatOpensWithTheOrganicMediumIsAnOrganicInstall() {
        new AppHost().idle(1000);
        // Blanked so the value read below can only come from the referrer answered next.
        PrefsUtils.putString("is_organic", "");
        ((HostApp) app).answerInstallReferrer(app, "utm_medium=organic&utm_source=google-play");
        AttributionTracker.getInstance().checkInstallReferrer(app);
        new AppHost().idle(1000);
        assertEquals("organic", PrefsUtils.getString("is_organic", ""));
    }

    @Test
    public void theDeviceIsRegisteredWithTheDeviceCheckAndKeepsItsId() throws Exception {
        // Registration finishes off the main looper, so this polls in real time, up to 50 steps of
        // 100 ms (5 seconds).
        for (int i = 0; i < 50 && count("EventIo", "event aegis_init_ok") < 1; i++) {
            Thread.sleep(100);
        }
        String id = AegisSDK.getInstance().getAegisId(app);
        assertFalse("registered at the start", id.isEmpty());

        AegisInitializer.init2(app);
        for (int i = 0; i < 50 && count("EventIo", "event aegis_init_ok") < 2; i++) {
            Thread.sleep(100);
        }
        // Exactly two successes, one from the start and one from init2, and the id stays the same.
        assertEquals(2, count("EventIo", "event aegis_init_ok"));
        assertEquals("the service knows the device again", id, AegisSDK.getInstance().getAegisId(app));
    }
}
