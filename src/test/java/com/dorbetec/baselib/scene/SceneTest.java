/*
 * Runs the app through AppHost under Robolectric, sends it to the background and sends system
 * broadcasts, then checks which scene Activity the remote policy set by RemoteConfigFile.use lets
 * open. Most tests follow this order: set the policy, reach the background with inBackground or
 * leave, send an event, then inspect host.current(), host.history or the posted notifications.
 * blockedEvent takes the other path: it reads the started intents from the shadow application
 * without running them, and tap clicks views inside a posted notification's custom view.
 * freshRouter resets the router's static state before each test.
 */
package com.dorbetec.baselib.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.config2.RemoteConfigFile;
import app.router.ServiceLocator;
import app.reward.coin.TaskWallGuideDialog;
import app.user2.UserInfoStore;
import app.user2.UserProfile;

import com.dorbetec.baselib.R;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.scene.autoboost.CoinWarnAct;
import com.dorbetec.baselib.scene.autoboost.StepWarnAct;
import com.dorbetec.baselib.scene.lockscreen.OuterLockAct;
import com.dorbetec.baselib.scene.silent.CoinWarnSilentAct;
import com.dorbetec.baselib.scene.silent.OuterLockSilentAct;
import com.dorbetec.main.AppHost;
import com.dorbetec.main.activity.HomeAct;
import com.dorbetec.main.activity.WelcomeAct;
import com.dorbetec.reward.activity.ZhuanPanAct;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/**
 * The scenes: system events while the app is in the background open the lock screen and the
 * reminders under their remote policies; a phone that keeps them from opening gets a notification
 * instead; and the in-app scene dialog after switching tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each test's app is a new process on a phone, but the router keeps its first app in statics
     * across the tests of a class: start it again for this test's app.
     */
    @Before
    public void freshRouter() throws Exception {
        // Both launcher classes' hasInit flags and the Warehouse route tables are cleared before
        // ServiceLocator.init, so initialization for this test's app does not find them already
        // set from an earlier app.
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.callStaticMethod(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear");
        ServiceLocator.init(app);
    }

    /** First run through the guide to the home screen, then back twice: the phone's home screen. */
    private static AppHost inBackground() {
        // Each call builds a new host, so host.history starts empty for that test.
        AppHost host = new AppHost();
        host.launch();
        host.click("tv_skip");
        // The login's start-up dialogs: the new-user gift and the check-in.
        host.click("cancel");
        host.click("btn_cancel");
        leave(host);
        return host;
    }

    /** Closes what is on top back to the home screen, then leaves the app with back twice. */
    private static void leave(AppHost host) {
        // At most five backs to reach HomeAct; the bound stops the loop if HomeAct never comes to
        // the top.
        for (int i = 0; i < 5 && !(host.current() instanceof HomeAct); i++) {
            host.back();
        }
        // Two more backs leave the app; the assertion guards every later event check, since the
        // scenes only react while BaseApplication.inBackground is true.
        host.back();
        host.back();
        assertTrue(BaseApplication.inBackground);
    }

    private Activity event(AppHost host, String action) {
        // The broadcast goes through the real receivers; settle runs the resulting work, and
        // current() then still reports HomeAct when no scene opened.
        app.sendBroadcast(new Intent(action));
        host.settle();
        return host.current();
    }

    /** Taps the view, then lets the app work until it opens an Activity of that class (a route goes through a thread). */
    private static void opens(AppHost host, String view, Class<?> cls) {
        // Only activities opened after this click count, so older entries of the same class do not
        // end the wait early.
        int before = host.history.size();
        host.click(view);
        // Idles in steps of 100 ms, at most 40 times (4 seconds), and stops once the class
        // appears; it does not assert, and callers check the order in history.
        for (int i = 0; i < 40 && !host.history.subList(before, host.history.size()).contains(cls.getName()); i++) {
            host.idle(100);
        }
    }

    @Test
    public void screenOnOpensTheLockScreenWhoseCardsLeadIntoTheApp() throws Exception {
        // Three shows a day is more than this test uses, so only the background state and the
        // event decide.
        RemoteConfigFile.use("{\"scene_screen_on\":{\"enable\":true,\"dailyMaxCount\":3}}");
        AppHost host = inBackground();

        assertTrue(event(host, Intent.ACTION_SCREEN_ON) instanceof OuterLockAct);
        assertNotNull("the step card", host.find("tv_step_value"));
        assertNotNull("the coin card", host.find("point"));
        TextView clock = (TextView) host.find("current_time");
        // The clock is blanked so that a later match proves the tick rewrote it; the pattern
        // accepts "9:05" or "21:05".
        clock.setText("");
        event(host, Intent.ACTION_TIME_TICK);
        assertTrue("the clock follows the minute ticks", clock.getText().toString().matches("\\d+:\\d\\d"));

        opens(host, "go_spinner", ZhuanPanAct.class);
        // Expected order in history: lock screen, then splash, then wheel.
        assertTrue("the wheel card opens the wheel through the splash",
                host.history.lastIndexOf(ZhuanPanAct.class.getName()) > host.history.lastIndexOf(WelcomeAct.class.getName()));
        assertTrue(host.history.lastIndexOf(WelcomeAct.class.getName()) > host.history.lastIndexOf(OuterLockAct.class.getName()));
    }

    @Test
    public void unlockAndChargingShowTheCoinReminderFirstThenTheStepReminder() throws Exception {
        // Caps of 9 keep the daily counts from blocking either reminder in this test.
        RemoteConfigFile.use("{\"scene_unlock\":{\"enable\":true,\"dailyMaxCount\":9},\"scene_charge\":{\"enable\":true,\"dailyMaxCount\":9}}");
        AppHost host = inBackground();

        assertTrue(event(host, Intent.ACTION_USER_PRESENT) instanceof CoinWarnAct);
        host.click("close");
        leave(host);
        Activity shown = event(host, Intent.ACTION_POWER_CONNECTED);
        // If charging brings the coin reminder again, leaving and charging once more must then
        // bring the step reminder.
        if (shown instanceof CoinWarnAct) {
            // the coin reminder shows at most twice a day
            leave(host);
            shown = event(host, Intent.ACTION_POWER_CONNECTED);
        }
        assertTrue(shown instanceof StepWarnAct);
        assertEquals("0%", ((TextView) host.find("tv_percent")).getText().toString());

        opens(host, "tv_seemore_btn", HomeAct.class);
        assertTrue("see more enters the app through the splash",
                host.history.lastIndexOf(HomeAct.class.getName()) > host.history.lastIndexOf(WelcomeAct.class.getName()));
        assertTrue(host.history.lastIndexOf(WelcomeAct.class.getName()) > host.history.lastIndexOf(StepWarnAct.class.getName()));
    }

    @Test
    public void aSilentUserGetsTheSilentScreensUnderTheSilentPolicies() throws Exception {
        RemoteConfigFile.use("{\"scene_silent_user\":true,\"scene_screen_on\":{\"enable\":true,\"dailyMaxCount\":9},"
                + "\"scene_unlock\":{\"enable\":true,\"dailyMaxCount\":9}}");
        AppHost host = inBackground();
        // getClass is compared exactly: for a silent user only the _silent policies apply, so
        // nothing opens over the home screen.
        assertEquals("the normal policies do not apply", HomeAct.class, event(host, Intent.ACTION_SCREEN_ON).getClass());

        RemoteConfigFile.use("{\"scene_silent_user\":true,\"scene_screen_on_silent\":{\"enable\":true,\"dailyMaxCount\":9},"
                + "\"scene_unlock_silent\":{\"enable\":true,\"dailyMaxCount\":9}}");
        assertTrue(event(host, Intent.ACTION_SCREEN_ON) instanceof OuterLockSilentAct);
        assertNotNull(host.find("go_spinner"));
        leave(host);
        // The other two styles were shown today, so this one is CT1, whose text has a bold word.
        PrefsUtils.putDateScopedString("silent_coin_remind_styles_shown_today", "CT2,CT3");
        assertTrue(event(host, Intent.ACTION_USER_PRESENT) instanceof CoinWarnSilentAct);
        // The shown style is added to the date-scoped list, so a later reminder today picks
        // another style.
        assertTrue("its style counts as shown today, so the next one differs",
                PrefsUtils.getDateScopedString("silent_coin_remind_styles_shown_today", "")
                        .contains(CoinWarnSilentAct.getStyles().toString()));
        Spanned center = (Spanned) ((TextView) host.find("tv_center")).getText();
        assertEquals("Your coins can be exchanged now", center.toString());
        // The first StyleSpan must cover exactly "exchanged" within "Your coins can be exchanged
        // now".
        StyleSpan[] bold = center.getSpans(0, center.length(), StyleSpan.class);
        assertEquals("exchanged", center.subSequence(center.getSpanStart(bold[0]), center.getSpanEnd(bold[0])).toString());
    }

    @Test
    public void thePolicyGatesInstallDelayDailyCountIntervalAndForeground() throws Exception {
        // Reaching the background first means every event below is judged only by the policy and
        // the counts.
        AppHost host = inBackground();
        RemoteConfigFile.use("{}");
        assertTrue("no policy", event(host, Intent.ACTION_SCREEN_ON) instanceof HomeAct);
        RemoteConfigFile.use("{\"scene_screen_on\":{\"enable\":false,\"dailyMaxCount\":9}}");
        assertTrue("disabled", event(host, Intent.ACTION_SCREEN_ON) instanceof HomeAct);

        // Install time set to 600,000 ms (ten minutes) ago: activeDelay 3600 seconds (an hour)
        // still blocks, while the 300-second delay in the next policy has passed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 600_000;
        RemoteConfigFile.use("{\"scene_screen_on\":{\"enable\":true,\"dailyMaxCount\":9,\"activeDelay\":3600}}");
        assertTrue("within an hour of the install", event(host, Intent.ACTION_SCREEN_ON) instanceof HomeAct);

        RemoteConfigFile.use("{\"scene_screen_on\":{\"enable\":true,\"dailyMaxCount\":1,\"activeDelay\":300}}");
        assertTrue(event(host, Intent.ACTION_SCREEN_ON) instanceof OuterLockAct);
        leave(host);
        // dailyMaxCount 1 was used by the lock screen just shown, so the same event opens nothing
        // more today.
        assertTrue("once a day", event(host, Intent.ACTION_SCREEN_ON) instanceof HomeAct);

        RemoteConfigFile.use("{\"scene_unlock\":{\"enable\":true,\"dailyMaxCount\":9,\"activeInterval\":2}}");
        assertTrue(event(host, Intent.ACTION_USER_PRESENT) instanceof CoinWarnAct);
        leave(host);
        assertTrue("two seconds apart", event(host, Intent.ACTION_USER_PRESENT) instanceof HomeAct);
        // Sleeps in real time rather than advancing the looper, so that the two-second
        // activeInterval has passed when the next unlock arrives.
        Thread.sleep(2000);
        assertFalse("a reminder again", event(host, Intent.ACTION_USER_PRESENT) instanceof HomeAct);

        leave(host);
        // With the app back in front, an unlock must not open a reminder over it.
        host.launch();
        assertTrue("not over the app itself", event(host, Intent.ACTION_USER_PRESENT) instanceof HomeAct);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The event on a phone that keeps the app from opening screens from the background. */
    private Intent blockedEvent(String action) {
        // No AppHost runs these intents, so the first queued one is the screen the receiver tried
        // to open; null means none was started.
        app.sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
        Intent blocked = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the same screen, started again directly
        }
        // Four seconds of looper time let delayed work, such as posting the notification, run
        // before the caller checks.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return blocked;
    }

    private void tap(int notificationId, int viewId) {
        Notification n = shadowOf(notifications()).getNotification(notificationId);
        // Applying the RemoteViews inflates the notification's custom layout with its click
        // handling, so performClick acts as a tap on that view.
        View view = n.contentView.apply(app, new FrameLayout(app));
        view.findViewById(viewId).performClick();
    }

    @Test
    public void aReminderThatCannotOpenIsPostedAsANotification() throws Exception {
        RemoteConfigFile.use("{\"scene_unlock\":{\"enable\":true,\"dailyMaxCount\":9}}");
        // The first unlock's screen is the coin reminder, posted with notification id 1003.
        assertEquals(CoinWarnAct.class.getName(), blockedEvent(Intent.ACTION_USER_PRESENT).getComponent().getClassName());
        assertNotNull("the coin reminder", shadowOf(notifications()).getNotification(1003));
        blockedEvent(Intent.ACTION_USER_PRESENT);
        // The third unlock gives the step reminder (id 1000), and both notifications remain
        // posted.
        assertEquals(StepWarnAct.class.getName(), blockedEvent(Intent.ACTION_USER_PRESENT).getComponent().getClassName());
        assertNotNull("the step reminder", shadowOf(notifications()).getNotification(1000));
        assertNotNull("next to the coin reminder", shadowOf(notifications()).getNotification(1003));

        // Created before the tap, so the activities the tap starts are recorded from index 0.
        AppHost host = new AppHost();
        tap(1003, R.id.tv_seemore_btn);
        host.settle();
        assertEquals("see more enters the app", WelcomeAct.class.getName(), host.history.get(0));
        assertNull("and removes its own notification", shadowOf(notifications()).getNotification(1003));
        assertNotNull("only that one", shadowOf(notifications()).getNotification(1000));

        tap(1000, R.id.close);
        host.settle();
        // Close goes through CancelNotifyActivity, which removes notification 1000.
        assertTrue(host.history.contains(CancelNotifyActivity.class.getName()));
        assertNull("close removes it", shadowOf(notifications()).getNotification(1000));
    }

    @Test
    public void aSilentStepReminderNotificationCountsAgainstTheSilentDailyCap() throws Exception {
        // The silent cap of one applies to the silent step reminder: two coin screens, then one
        // step reminder with id 1004, then nothing.
        RemoteConfigFile.use("{\"scene_silent_user\":true,\"scene_unlock_silent\":{\"enable\":true,\"dailyMaxCount\":1}}");
        assertEquals(CoinWarnSilentAct.class.getName(), blockedEvent(Intent.ACTION_USER_PRESENT).getComponent().getClassName());
        assertEquals(CoinWarnSilentAct.class.getName(), blockedEvent(Intent.ACTION_USER_PRESENT).getComponent().getClassName());
        assertNotNull(blockedEvent(Intent.ACTION_USER_PRESENT));
        assertNotNull("the silent step reminder", shadowOf(notifications()).getNotification(1004));
        assertNull("its one show today is used", blockedEvent(Intent.ACTION_USER_PRESENT));
    }

    @Test
    public void switchingToTheReportTabShowsTheTaskWallGuideAfterTheDelayUnlessTheUserMovesOn() throws Exception {
        // Countries BR and US with a 1500 ms guide delay: 1000 ms on the report tab shows nothing,
        // and 2000 ms in total shows the dialog.
        RemoteConfigFile.use("{\"taskwall_enable_countries_total\":\"BR,US\",\"guide_scene_switch_tab\":\"1500\"}");
        // The task wall's support is decided once a process (TaskWall.supportCache); the earlier
        // tests' logins decided it in this JVM, a phone starts a new process.
        ReflectionHelpers.setStaticField(app.reward.coin.TaskWall.class, "supportCache", null);
        AppHost host = new AppHost();
        host.launch();
        host.click("tv_skip");
        // The login's start-up dialogs: the new-user gift and the check-in.
        host.click("cancel");
        host.click("btn_cancel");
        // The user's country BR is in the enabled list, so the task wall is supported for this
        // process.
        UserProfile profile = new UserProfile();
        profile.countryId = "BR";
        UserInfoStore.saveUserInfo(profile);

        host.click("main_tab_btn_report");
        // Moving to the steps tab within the delay must cancel the pending guide, even after 2000
        // ms of idling.
        host.click("main_tab_btn_steps");
        host.idle(2000);
        assertFalse("a tab without the scene cancels it", ShadowDialog.getLatestDialog() instanceof TaskWallGuideDialog);

        host.click("main_tab_btn_report");
        host.idle(1000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof TaskWallGuideDialog);
        host.idle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaskWallGuideDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
