/*
 * Drives each ad placement of the app through AppHost, which launches the app and clicks views by
 * id or by text. Each test checks the filled path, where an AdScreenActivity is on top and coins
 * are credited after Close, and then the no-ad path set by the "ads.nofill" system property. Ad
 * state lives in statics that outlast each test's app, so AdsReset.reset runs before and after
 * every test. A named config file is replaced by an empty one and TaskWall's static support cache
 * is cleared. Balances are read straight from the "prirato_account" preferences, so a reward
 * counts only once it is written there.
 */
package com.dorbetec.baselib.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.interact.InteractAdManager;
import app.config2.RemoteConfigFile;
import app.reward.coin.TaskWall;
import app.user2.UserInfoStore;
import app.user2.UserProfile;

import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.utils.AdjoeManager;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.main.AppHost;
import com.dorbetec.main.R;
import com.dorbetec.main.activity.HomeAct;
import com.dorbetec.main.activity.HomeClearAct;
import com.dorbetec.main.activity.KittyTaskAct;
import com.dorbetec.main.activity.WelcomeAct;
import com.dorbetec.reward.activity.TaskWallActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import standin.AdScreenActivity;

/** Each ad job from the app's start, through the app's ad code to the stand-ins, and its no-ad path. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    @Before
    public void setUp() {
        // Each test starts from reset ad state, since the statics it clears belong to the process
        // and not to the app that Robolectric makes for each test.
        AdsReset.reset();
    }

    /** No network fills from now on, and no ad loaded before is left. */
    private static void noFill() {
        // The reset comes first: an ad loaded while fills were still allowed would otherwise show
        // after the property is set, and the no-ad checks that follow would fail.
        AdsReset.reset();
        System.setProperty("ads.nofill", "true");
    }

    @After
    public void tearDown() throws Exception {
        // Only a test that named a file gets it replaced by "{}", so the next test's CloudConfig
        // answers with the defaults for every key.
        if (System.getProperty("remoteconfig") != null) {
            RemoteConfigFile.use("{}");
        }
        // Resets again so that ads loaded during this test cannot fill a placement in the next
        // one.
        AdsReset.reset();
        // The task wall's support is decided once a process.
        ReflectionHelpers.setStaticField(TaskWall.class, "supportCache", null);
    }

    /** Closes the login's start-up dialogs that are up: the new-user gift, then the check-in. */
    private static void closeStartDialogs(AppHost host) {
        // Each id is clicked only when a view with it is found, so a start where either dialog
        // never appears goes on without failing.
        for (String close : new String[] {"cancel", "btn_cancel"}) {
            if (host.find(close) != null) {
                host.click(close);
            }
        }
    }

    private static AppHost home() {
        // Unlike closeStartDialogs' callers, this helper leaves the start-up dialogs up; it passes
        // the profile page via "tv_skip" only.
        AppHost host = new AppHost();
        // The step sensor must be added before launch so that host.sensor calls later in a test
        // have a sensor to feed.
        host.addStepSensor();
        host.launch();
        host.click("tv_skip");
        return host;
    }

    /** The coin account's balance of that asset (the rewards' account on this device). */
    private static long balance(String asset) {
        // Reads the key "asset." plus the asset name, so balance("coins") reads "asset.coins"; a
        // key never written gives 0.
        return RuntimeEnvironment.getApplication().getSharedPreferences("prirato_account", 0).getLong("asset." + asset, 0);
    }

    private static String text(AppHost host, String id) {
        // Fails with a ClassCastException if the view is not a TextView, and with a
        // NullPointerException if no view has the id.
        return ((TextView) host.find(id)).getText().toString();
    }

    /** Watches the rewarded video on top to its end and closes it. */
    private static void watch(AppHost host) {
        adTitle(host);
        // Five seconds is the time these tests give a video to reach its end; no Close exists
        // while it plays.
        host.idle(5000);
        host.click("Close");
    }

    private static String adTitle(AppHost host) {
        // The message names the activity actually on top, so a failure shows which screen opened
        // instead.
        assertTrue("an ad screen is on top, not " + host.current(), host.current() instanceof AdScreenActivity);
        // The description is what tests search for ad kinds such as "interstitial", "rewarded
        // video" or "Maticoo".
        return host.describe();
    }

    @Test
    public void aLaterStartShowsTheSplashAdThenGoesOnAndWithoutAdGoesOnAlone() {
        AppHost host = home();
        host.openLink("https://example.com/start");
        assertTrue(adTitle(host).contains("interstitial"));
        host.click("Close");
        assertTrue(host.current() instanceof HomeAct);

        noFill();
        // Clearing the history makes the last check see only screens opened after no-fill was set.
        host.history.clear();
        host.openLink("https://example.com/start");
        // Eight seconds gives a splash that waits for a late ad time to appear, so its absence
        // means none was started.
        host.idle(8000);
        assertTrue(host.current() instanceof HomeAct);
        assertFalse(host.history.contains(AdScreenActivity.class.getName()));
    }

    @Test
    public void anOrganicLaterStartShowsTheSplashInItsContainer() {
        // An organic install gets its splash inside WelcomeAct's splash_container, not as a
        // separate ad screen.
        PrefsUtils.putString("is_organic", "organic");
        AppHost host = home();
        host.openLink("https://example.com/start");
        assertTrue(host.current() instanceof WelcomeAct);
        ViewGroup container = host.current().findViewById(R.id.splash_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull("the splash is in the container", host.find("Skip"));
        host.click("Skip");
        assertTrue(host.current() instanceof HomeAct);

        noFill();
        host.openLink("https://example.com/start");
        // Without a splash the link leads straight to HomeAct, with no idle needed.
        assertTrue("no splash: the app goes on at once", host.current() instanceof HomeAct);
    }

    @Test
    public void switchingTabsAndComingBackFromAGameShowInterstitials() throws Exception {
        // With "is_open" 1 and "delay" 3000, a tab switch shows its interstitial after the 3000 ms
        // idled below.
        RemoteConfigFile.use("{\"switch_tab_show_mix_policy\":{\"is_open\":1,\"delay\":3000,\"times\":2}}");
        AppHost host = home();
        closeStartDialogs(host);
        host.click("main_tab_btn_report");
        host.idle(3000);
        adTitle(host);
        host.click("Close");
        // One ad shown so far gives a counter of 1; the switch to the earn tab then shows another,
        // closed by the next click on Close.
        assertEquals(1, PrefsUtils.getInt("switch_tab_show_mix_ad_count", 0));

        host.click("main_tab_btn_earn");
        host.idle(3000);
        host.click("Close");
        host.click("go_lucky_wheel");
        // Leaving the lucky wheel game brings up an interstitial before the home screen.
        host.back();
        adTitle(host);
        host.click("Close");
        assertTrue(host.current() instanceof HomeAct);
    }

    @Test
    public void theClearHomeShowsTheExitAdBeforeItCloses() {
        // setup() creates, starts and resumes the screen, so it is live before the exit ad is
        // loaded into it.
        ActivityController<HomeClearAct> c = Robolectric.buildActivity(HomeClearAct.class).setup();
        HomeClearAct act = c.get();
        AdManager.loadInterstitial(act, app.ads.AdConfig.getExitAdId(), null);
        // Idling lets the load finish, so the back press finds a ready ad.
        ShadowLooper.idleMainLooper();
        // The back key goes to onKeyDown directly, and the started screen is read from the
        // activity's shadow rather than through AppHost.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals(AdScreenActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The screen must still be alive here; it finishes only after the ad closes.
        assertFalse("it waits for the ad to close", act.isFinishing());
    }

    @Test
    public void switchingTabsInTheClearHomeShowsAnInterstitial() throws Exception {
        RemoteConfigFile.use("{\"switch_tab_show_mix_policy\":{\"is_open\":1,\"delay\":3000,\"times\":2}}");
        // Built directly rather than through AppHost, so no login or start-up dialogs come first.
        HomeClearAct act = Robolectric.buildActivity(HomeClearAct.class).setup().get();
        act.findViewById(R.id.main_tab_btn_report).performClick();
        // Three seconds of looper time covers the config's 3000 ms delay before the interstitial
        // starts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(AdScreenActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRewardedVideoPlaysToItsEndBeforeItClosesAndOnlyThenPays() {
        AppHost host = home();
        closeStartDialogs(host);
        long before = balance("coins");
        host.click("iv_float_coin");
        assertTrue(adTitle(host).contains("rewarded video"));
        assertNull("no Close while the video plays", host.find("Close"));
        // Back does not leave the ad: the screen stays on top while the video plays.
        host.back();
        assertTrue(host.current() instanceof AdScreenActivity);
        host.idle(5000);
        // The 5 s have let the video end, but nothing is paid until Close.
        assertEquals("nothing before the video is closed", before, balance("coins"));
        host.click("Close");
        assertTrue(host.current() instanceof HomeAct);
        // The first character of "tv_dia" is dropped before parsing, so a text such as "+50" gives
        // 50.
        long won = Long.parseLong(text(host, "tv_dia").substring(1));
        assertEquals("the float's coins, credited", before + won, balance("coins"));

        noFill();
        // Closes the reward dialog before the second try.
        host.click("tv_cancel");
        host.click("iv_float_coin");
        assertTrue(host.current() instanceof HomeAct);
        // With no fill the app shows the preload_rv string as a toast, stays on HomeAct and pays
        // nothing.
        assertEquals(host.current().getString(R.string.preload_rv), ShadowToast.getTextOfLatestToast());
        assertEquals(before + won, balance("coins"));
    }

    @Test
    public void stepsForCoinsArePaidAfterTheirVideo() {
        AppHost host = home();
        host.click("cancel");
        host.click("btn_cancel");
        // Two sensor readings give the app steps to turn into coins before the award button is
        // pressed.
        host.sensor(1000);
        host.sensor(2500);
        long before = balance("coins");
        host.click("btn_step_award");
        watch(host);
        // As with "tv_dia", the first character of "coin" is dropped before parsing.
        long coins = Long.parseLong(text(host, "coin").substring(1));
        assertTrue(coins > 0);
        assertEquals(before + coins, balance("coins"));
        host.click("btn_ok");

        noFill();
        // A further reading gives new steps to award; with no fill only the toast appears and the
        // balance keeps its earlier value.
        host.sensor(4000);
        host.click("btn_step_award");
        assertEquals(host.current().getString(R.string.preload_rv), ShadowToast.getTextOfLatestToast());
        assertEquals(before + coins, balance("coins"));
    }

    @Test
    public void withoutAdTheNewUserGiftAndTheCheckInBonusArePaidAnyway() {
        // setUp has already reset the ads, so setting the property alone is enough here.
        System.setProperty("ads.nofill", "true");
        AppHost host = home();
        host.click("get_new_user_gift");
        // Right after the click nothing is paid; the 3500 ms idle lets the app stop waiting for a
        // video and pay the gift.
        assertEquals("no video yet: the app waits a moment", 0, balance("coins"));
        host.idle(3500);
        long gift = balance("coins");
        // The dialog's amount equals the whole balance because the balance started at 0.
        assertEquals(text(host, "coin"), String.valueOf(gift));
        host.click("close");
        long checkedIn = balance("coins");
        long bonus = Long.parseLong(text(host, "coin").substring(1));
        host.click("btn_watch_video");
        // Without a video the check-in bonus is paid on the click itself.
        assertEquals("no video: the bonus at once", checkedIn + bonus, balance("coins"));
    }

    @Test
    public void theGamesDoublesArePaidAfterTheVideoAndWithoutAdAreNotOffered() {
        AppHost host = home();
        host.click("cancel");
        host.click("btn_cancel");
        host.click("main_tab_btn_earn");
        host.click("go_lucky_wheel");
        long before = balance("coins");
        host.click("go_iv");
        long won = Long.parseLong(text(host, "points").substring(1));
        host.click("watch_video_btn");
        adTitle(host);
        host.idle(5000);
        // Before Close only the wheel's own win is in the balance; the matching double is paid on
        // Close, giving before + 2 * won.
        assertEquals(before + won, balance("coins"));
        host.click("Close");
        assertEquals("the wheel's double", before + 2 * won, balance("coins"));
        host.back();

        before = balance("coins");
        host.click("go_step_competition");
        host.click("lottery_iv");
        // Six seconds let the slots' draw finish before its result is read.
        host.idle(6000);
        won = Long.parseLong(text(host, "points").substring(1));
        host.click("watch_video_btn");
        watch(host);
        long extra = Long.parseLong(text(host, "points").substring(1));
        // The second amount is at least the first, and the balance holds both after the video.
        assertTrue(extra >= won);
        assertEquals("the slots' double, shown in its result dialog", before + won + extra, balance("coins"));
        host.click("watch_video_btn"); // "Play again": an interstitial first
        host.click("Close");

        noFill();
        host.back();
        host.click("go_lucky_wheel");
        host.click("go_iv");
        assertNotNull(host.find("points"));
        // The wheel still shows its result ("points"), but with no ad it offers no video button.
        assertNull("no video, no double offered", host.find("watch_video_btn"));
    }

    /** KittyTaskAct has no entry in the app (KittyBannerFragment is placed nowhere). */
    @Test
    public void theKittyTaskScreenPlaysItsVideo() {
        // Built directly, since no screen in the app leads here; the video is loaded first so the
        // button finds it ready.
        ActivityController<KittyTaskAct> kitty = Robolectric.buildActivity(KittyTaskAct.class).setup();
        AdManager.loadRewardVideo2(kitty.get(), app.ads.AdConfig.getKeyI(), null);
        ShadowLooper.idleMainLooper();
        kitty.get().findViewById(R.id.btnVideo).performClick();
        ShadowLooper.idleMainLooper();
        // The started ad screen is looked for on the application's shadow.
        assertEquals(AdScreenActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeAdsFillTheTabsDialogsAndGamePagesAndHideWithoutAd() {
        AppHost host = home();
        closeStartDialogs(host);
        host.click("main_tab_btn_earn");
        // A filled native ad shows up as a view with id "ad_headline".
        assertNotNull("the earn tab's native ad", host.find("ad_headline"));
        host.click("iv_earnInfo");
        host.idle(100);
        // The dialog is the last root, so searching that root alone confirms the headline is in
        // the dialog and not the page behind it.
        assertNotNull("the earn rules dialog's native ad", host.roots().get(host.roots().size() - 1)
                .findViewById(R.id.ad_headline));
        host.back();
        host.click("go_lucky_wheel");
        View pangle = host.find("pangle_nativeview");
        assertEquals(View.VISIBLE, pangle.getVisibility());
        assertNotNull(((ViewGroup) pangle).findViewById(R.id.ad_headline));
        host.back();

        noFill();
        host.click("Close");
        host.click("go_scratch");
        host.idle(3000);
        // Without an ad the scratch page hides its native view as GONE, taking no space, rather
        // than INVISIBLE.
        assertEquals(View.GONE, host.current().findViewById(R.id.pangle_nativeview).getVisibility());
    }

    @Test
    public void theInteractAdOpensFromItsEntranceOnceLoginAndItsRemoteValueAreThere() throws Exception {
        // The interact ad is enabled for US and BR, with an empty "ab_judge_countries".
        RemoteConfigFile.use("{\"admaticoo_config_new\":{\"support_countries\":\"US,BR\",\"ab_judge_countries\":\"\"}}");
        AppHost host = home();
        closeStartDialogs(host);
        View container = host.find("iv_admeticoo");
        assertEquals(View.VISIBLE, container.getVisibility());
        // The entrance is clicked by its text, not by an id.
        host.click("Play & win");
        assertTrue(adTitle(host).contains("Maticoo"));
        host.click("Close");
        assertTrue(host.current() instanceof HomeAct);
    }

    @Test
    public void onALaterStartTheInteractAdWaitsForAScreenWhenItsSignalsComeFirst() throws Exception {
        // What the last run left: the install's attribution, the user's country and the remote
        // value. The app's start gives the remote values and the A/B signal (App.initSdks) before
        // any screen is there.
        PrefsUtils.putString("is_organic", "non-organic");
        UserProfile profile = new UserProfile();
        profile.countryId = "US";
        UserInfoStore.saveUserInfo(profile);
        // A WeakReference to null leaves no top screen, as at a start before any activity exists.
        BaseApplication.topActivity = new WeakReference<>(null);
        RemoteConfigFile.use("{\"admaticoo_config_new\":{\"support_countries\":\"US,BR\",\"ab_judge_countries\":\"\"}}");
        // The A/B signal arrives with no screen up; the ad must still open once HomeAct is there.
        InteractAdManager.INSTANCE.onAbReady();

        AppHost host = home();
        closeStartDialogs(host);
        host.click("Play & win");
        assertTrue(adTitle(host).contains("Maticoo"));
    }

    @Test
    public void comingBackFromAGameToTheTaskWallShowsItsInterstitial() throws Exception {
        // "XX" matches no country, so the meta wall stays off while the task wall is enabled for
        // US.
        RemoteConfigFile.use("{\"taskwall_enable_countries_total\":\"US\",\"appmeta_sdk_support_countries\":\"XX\"}");
        AppHost host = home();
        host.click("cancel");
        host.click("btn_cancel");
        host.click("main_tab_btn_earn");
        List<?> adjoeListeners = ReflectionHelpers.getStaticField(AdjoeManager.class, "listeners");
        // The count is taken before the task wall opens, so the check on leaving compares like
        // with like.
        int listening = adjoeListeners.size();
        host.click("daily_rewards_group_appmeta");
        host.click("tv_btn");
        host.click("tv_zhuanpan_btn");
        host.back();
        assertTrue(adTitle(host).contains("interstitial"));
        host.click("Close");
        assertTrue(host.current() instanceof TaskWallActivity);

        noFill();
        // With no fill, coming back from the game returns straight to the task wall.
        host.click("tv_zhuanpan_btn");
        host.back();
        assertTrue(host.current() instanceof TaskWallActivity);
        host.click("iv_back");
        assertEquals("the closed task wall leaves no Adjoe listener behind", listening, adjoeListeners.size());
    }

    @Test
    public void aShownAdReportsItsRevenue() throws Exception {
        AppHost host = home();
        closeStartDialogs(host);
        host.click("iv_float_coin");
        host.idle(5000);
        host.click("Close");
        // The key is today's date as yyyyMMdd plus "_revenue"; a missing key gives "{}", so total
        // reads 0 and the check fails.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.UK).format(new Date());
        JSONObject revenue = new JSONObject(RuntimeEnvironment.getApplication()
                .getSharedPreferences("taichi_plush_ecpm_data", Context.MODE_PRIVATE).getString(day + "_revenue", "{}"));
        // Any positive reported revenue of at least 0.001 USD passes; the exact amount is not
        // checked.
        assertTrue("the impression's USD is added to today's total", revenue.optDouble("total", 0) >= 0.001);
    }
}
