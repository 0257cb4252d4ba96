/*
 * Runs each reward feature end to end through AppHost and checks the account kept in the
 * prirato_account shared preferences. Each balance is stored under "asset." plus the asset name,
 * and withdrawals are stored as text holding JSON. Before clicking through screens, tests seed
 * balances, set the SIM country and load remote config with RemoteConfigFile.use. They then wait
 * out ad videos with idle and compare balances with on-screen text. Ads, the task wall and the
 * router keep static state inside one process, so the Before and After hooks reset it between
 * tests.
 */
package com.dorbetec.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.RemoteConfigFile;
import app.oblatix.FloatAwardManager;
import app.reward.coin.TaskWall;
import app.user2.UserInfoStore;

import com.dorbetec.baselib.ad.AdsReset;
import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.main.AppHost;
import com.dorbetec.main.activity.HomeAct;
import com.dorbetec.main.activity.WelcomeAct;
import com.dorbetec.reward.activity.BRWalletAuthActivity;
import com.dorbetec.reward.activity.DiamondWithdrawActivity;
import com.dorbetec.reward.activity.GuaKaActivity;
import com.dorbetec.reward.activity.OutRedPacketAwardAct;
import com.dorbetec.reward.activity.TaskWallActivity;
import com.dorbetec.reward.activity.WithdrawActivity;
import com.dorbetec.reward.activity.WithdrawRecordActivity;
import com.dorbetec.reward.aface.MedalStoreAct;
import com.dorbetec.reward.fragment.RewardCoinFragmentBR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** Each reward job from the app's start, as the user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test drives its own host.
     */
    private final AppHost host = new AppHost();

    /** The reward account the PriraTo stand-in keeps on the device. */
    static SharedPreferences account() {
        // Opened from the current Application on each call, so it reads the same file the app
        // writes; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("prirato_account", 0);
    }

    static long balance(String asset) {
        // A missing key reads as 0, so an asset never credited has balance 0; for example
        // balance("coins") reads asset.coins.
        return account().getLong("asset." + asset, 0);
    }

    static void seed(String asset, long amount) {
        // commit writes synchronously, so the seeded amount is in place before the app reads the
        // account.
        account().edit().putLong("asset." + asset, amount).commit();
    }

    private static void resetStatic(Class<?> c, String name) throws Exception {
        // Nulls a private static field by reflection; it is used to drop TaskWall's cached state
        // so the next test starts without it.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void country(String iso) {
        // Changes the SIM country of the running Application's telephony service, so code that
        // reads the country later sees the new value even mid-test, as when the withdrawal test
        // switches from br to in.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso(iso);
    }

    private String text(String id) {
        // Looks up a view by id name; a missing view or one that is not a TextView throws instead
        // of returning text.
        return ((TextView) host.find(id)).getText().toString();
    }

    /** Starts the app as a new user, past the guide, and closes the start-up dialogs. */
    private void startPastDialogs() {
        host.launch();
        host.click("tv_skip");
        // The gift dialog does not always appear, so it is closed only when present; the check-in
        // dialog after it is always closed.
        if (host.find("get_new_user_gift") != null) {
            host.click("cancel");
        }
        host.click("btn_cancel");
    }

    @Before
    public void clearCaches() throws Exception {
        // Runs before each test and also twice inside clearConfig, around the config reset.
        AdsReset.reset();
        resetStatic(TaskWall.class, "supportCache");
        resetStatic(TaskWall.class, "data");
        // The router keeps the Application of the first test that started it.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // Points ARouter's static context at this test's Application, so anything resolved through
        // the router uses the current preferences.
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void clearConfig() throws Exception {
        // Clearing on both sides of the reset drops anything cached under the test's config and
        // anything built while the empty config loads; clearing the remoteconfig property gives
        // later tests the default config.
        clearCaches();
        RemoteConfigFile.use("{}");
        System.clearProperty("remoteconfig");
        clearCaches();
    }

    @Test
    public void newUserGiftCheckInAndTheEarnTab() {
        host.launch();
        host.click("tv_skip");
        assertNotNull("a new user is offered the gift", host.find("get_new_user_gift"));
        host.click("get_new_user_gift");
        // The gift opens an ad screen, and nothing is credited until the video has played and been
        // closed.
        assertTrue("the new-user video", host.current() instanceof standin.AdScreenActivity);
        assertEquals("nothing before the video has been watched", 0, balance("coins"));
        // idle(5000) lets the video run before Close; the credited gift must then equal the coin
        // text on the result dialog.
        host.idle(5000);
        host.click("Close");
        long gift = balance("coins");
        assertTrue(gift > 0);
        assertEquals(String.valueOf(gift), text("coin"));

        host.click("close");
        long checkedIn = balance("coins");
        // Closing the gift result leads to the check-in, which is credited before its dialog
        // shows, so the balance is already above the gift.
        assertTrue("the check-in is credited before its dialog shows", checkedIn > gift);
        // The coin text has one leading character before the number, which substring(1) drops; the
        // number is the bonus the video adds once more.
        long bonus = Long.parseLong(text("coin").substring(1));
        host.click("btn_watch_video");
        host.idle(5000);
        host.click("Close");
        // Doubling adds the bonus a second time: the expected balance is checkedIn + bonus.
        assertEquals("the watched video doubles the check-in", checkedIn + bonus, balance("coins"));
        host.click("ok");

        host.click("main_tab_btn_earn");
        long coins = balance("coins");
        // The earn tab's text starts with the balance followed directly by coins, for example
        // 1200coins for a balance of 1200.
        assertTrue(text("point").startsWith(coins + "coins"));
        host.click("iv_earnInfo");
        assertNotNull("the rule dialog", host.find("tv_rule"));
        host.back();

        // A second check-in the same day: the account refuses it and the result dialog shows.
        PrefsUtils.putDateScopedBoolean("sp_is_sign_today", false);
        String[] row = {"ll_sun", "ll_mon", "ll_tue", "ll_wed", "ll_thu", "ll_fri", "ll_sat"};
        // todayIsoWeekday gives 1 for Monday up to 7 for Sunday; % 7 turns Sunday into 0 and
        // Monday to Saturday into 1 to 6, which matches the row order, e.g. Sunday gives 7 % 7 =
        // 0, ll_sun.
        host.click(row[DateTimeUtils.todayIsoWeekday() % 7]);
        assertNotNull(host.find("ok"));
        // The refused check-in pays nothing, so the balance stays as it was.
        assertEquals(coins, balance("coins"));
        assertTrue("the refusal marks the day signed", PrefsUtils.getDateScopedBoolean("sp_is_sign_today", false));
    }

    @Test
    public void taskWallSignsInForDiamondsThatWithdrawToPaypalAsPending() throws Exception {
        // Enables the task wall for US, while the appmeta list holds only XX; together these give
        // the diamond variant of the earn tab.
        RemoteConfigFile.use("{\"taskwall_enable_countries_total\":\"US\",\"appmeta_sdk_support_countries\":\"XX\"}");
        seed("Diamond", 6950);
        startPastDialogs();
        host.click("main_tab_btn_earn");
        assertNotNull("the diamond variant of the earn tab", host.find("diamond_group"));

        host.click("daily_rewards_group_appmeta");
        assertTrue(host.current() instanceof TaskWallActivity);
        // 6950 seeded plus a sign-in of 100 gives 7050.
        assertEquals("the day's sign-in is claimed on opening", 7050, balance("Diamond"));
        host.click("tv_btn");
        assertTrue("enough diamonds: the guide leads to the withdrawal", host.current() instanceof DiamondWithdrawActivity);
        host.click("tv_withdraw_btn");
        host.type("et_1", "Ann Lee");
        host.type("et_2", "ann@example.com");
        host.click("tv_btn");
        // The withdrawal takes 7000 diamonds: 7050 − 7000 leaves 50.
        assertEquals(50, balance("Diamond"));
        assertNotNull("the success dialog", host.find("tv_value"));
        // status 0 in the stored record marks the request pending, and the email entered is kept
        // with it.
        assertTrue(account().getString("withdrawals", "").contains("\"status\":0"));
        assertTrue(account().getString("withdrawals", "").contains("ann@example.com"));
    }

    @Test
    public void diamondWithdrawalTakesTheCountrysWay() throws Exception {
        RemoteConfigFile.use("{\"taskwall_enable_countries_total\":\"BR,IN\",\"appmeta_sdk_support_countries\":\"XX\"}");
        country("br");
        seed("Diamond", 80000);
        startPastDialogs();
        Activity home = host.current();
        // Opened straight from home, not through the earn tab; settle lets the screen finish
        // loading before the click.
        DiamondWithdrawActivity.launch(home);
        host.settle();
        host.click("tv_withdraw_btn");
        assertTrue("Brazil authorises the wallet first", host.current() instanceof BRWalletAuthActivity);
        WebView page = (WebView) host.find("wallet_h5_author_webview");
        // The wallet page loads as inline HTML data, and its JavaScript bridge is registered under
        // the name android.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("data:text/html"));
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        java.lang.reflect.Method bound = bridge.getClass().getMethod("onWalletBound");
        bound.setAccessible(true);
        // Calling onWalletBound on the bridge plays the page's callback as if the user had bound
        // the wallet.
        bound.invoke(bridge);
        host.settle();
        // The bound wallet is kept under channel ps, and the next withdrawal uses it.
        assertTrue(UserInfoStore.getWalletList().contains("ps"));
        host.click("tv_withdraw_btn");
        // 80000 − 7000 leaves 73000 after the first withdrawal.
        assertEquals(80000 - 7000, balance("Diamond"));
        // The channel shows with escaped quotes, so the record holds it in a JSON string nested
        // inside the stored text.
        assertTrue(account().getString("withdrawals", "").contains("\\\"channel\\\":\\\"ps\\\""));

        host.back();
        country("in");
        // With the SIM now set to India, logging in again from the current screen brings the
        // withdrawal options up under the new country.
        HomeAct.tryToLogin(host.current(), null);
        host.settle();
        // The option is clicked by its text; it costs 70000, so 73000 − 70000 leaves 3000.
        host.click("1.0 USD");
        host.click("tv_withdraw_btn");
        assertEquals("India: the phone number for carrier billing", "91", text("tv_prefix_1"));
        host.type("et_1", "9876543210");
        host.type("et_2", "9876543210");
        host.click("tv_btn");
        assertEquals(80000 - 7000 - 70000, balance("Diamond"));
        // The stored number is the prefix 91 joined to the digits typed.
        assertTrue(account().getString("withdrawals", "").contains("919876543210"));
    }

    @Test
    public void theWheelCreditsAPlayAndStopsAtTheDailyCap() {
        startPastDialogs();
        host.click("main_tab_btn_earn");
        long before = balance("coins");
        host.click("go_lucky_wheel");
        // go_iv spins the wheel, and idle(5000) lets the spin end and the win be credited before
        // the balance is read.
        host.click("go_iv");
        host.idle(5000);
        long won = balance("coins") - before;
        assertTrue(won > 0);
        assertEquals("+" + won, text("points"));
        // One spin is counted in sp_lottery_turntable_used_times.
        assertEquals(1, PrefsUtils.getInt("sp_lottery_turntable_used_times", 0));
        host.click("play_again_tv");
        host.click("Close"); // the interstitial that playing again shows

        // With 8 spins recorded the wheel is at its daily cap, so the next spin credits nothing
        // and the balance stays at before + won.
        PrefsUtils.putInt("sp_lottery_turntable_used_times", 8);
        host.click("go_iv");
        host.idle(5000);
        assertEquals("no more spins today", before + won, balance("coins"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScratchedCardCreditsItsPrize() {
        startPastDialogs();
        host.click("main_tab_btn_earn");
        long before = balance("coins");
        host.click("go_scratch");
        assertTrue(host.current() instanceof GuaKaActivity);
        StringBuilder path = new StringBuilder();
        // Builds a zigzag for dragPath over the area from 0 to 100 on both axes. y runs from 0 to
        // 100 in steps of 4. Rows at multiples of 8 go left to right and the rest go right to
        // left: y=0 gives 0,0 100,0 and y=4 gives 100,4 0,4.
        for (int y = 0; y <= 100; y += 4) {
            path.append(y % 8 == 0 ? "0," + y + " 100," + y + " " : "100," + y + " 0," + y + " ");
        }
        host.dragPath("top_scratch_view", path.toString());
        // idle(2000) lets the prize be shown and credited before the balance is read.
        host.idle(2000);
        long won = balance("coins") - before;
        assertTrue(won > 0);
        assertEquals("+" + won, text("points"));
        assertEquals(1, PrefsUtils.getInt("sp_scratch_used_times", 0));
    }

    @Test
    public void theSlotMachineCreditsAndCountsThePlay() {
        startPastDialogs();
        host.click("main_tab_btn_earn");
        long before = balance("coins");
        host.click("go_step_competition");
        host.click("lottery_iv");
        // idle(6000) outlasts the machine's spin before the win is read.
        host.idle(6000);
        long won = balance("coins") - before;
        assertTrue(won > 0);
        assertEquals("+" + won, text("points"));
        // The play count is date-scoped, so it is kept for the current day.
        assertEquals(1, PrefsUtils.getDateScopedInt("tiger_machine_lottery_times", 0));
    }

    @Test
    public void aCoinWithdrawalSpendsCoinsAndIsKeptWithItsWait() {
        // 2,000,100 covers the cheapest option of 2,000,000 with 100 to spare.
        seed("coins", 2_000_100);
        startPastDialogs();
        long coins = balance("coins");
        host.click("main_tab_btn_earn");
        host.click("card_withdraw");
        host.click("btnWithdraw");
        // Without the required videos, the first press shows the video requirement instead of the
        // form.
        assertNotNull("thirty videos are asked for first", host.find("tv_return_to_home"));
        host.click("iv_close");

        // Setting the watched-video count to 30 meets the requirement, so the second press opens
        // the form.
        PrefsUtils.putInt("cur_withdraw_watchvideo_count", 30);
        host.click("btnWithdraw");
        host.type("et_1", "Ann Lee");
        host.type("et_2", "ann@example.com");
        host.click("tv_btn");
        host.idle(500);
        assertEquals("the cheapest option, 2,000,000 coins", coins - 2_000_000, balance("coins"));
        assertNotNull("the 48-hour wait", host.find("tv_countdown"));
        host.click("btn_close");
        // The record on the withdraw screen ends in $35, the amount of the 2,000,000-coin option.
        assertTrue("the stored record", text("tv_last_withdraw_record_amount").endsWith("$35"));

        host.click("ll_withdraw_record");
        assertTrue(host.current() instanceof WithdrawRecordActivity);
        // Opening the record again shows the same countdown, so the wait is stored with the
        // record.
        host.click("tv_btn");
        assertNotNull(host.find("tv_countdown"));
    }

    @Test
    public void theMedalStoreSpendsCoinsOfOrganicInstalls() {
        // The is_organic value organic turns the withdraw card into the Store, which the
        // tv_withdraw text shows.
        PrefsUtils.putString("is_organic", "organic");
        seed("coins", 1_500_000);
        startPastDialogs();
        host.click("main_tab_btn_earn");
        assertEquals("Store", text("tv_withdraw"));
        host.click("card_withdraw");
        assertTrue(host.current() instanceof MedalStoreAct);
        long coins = balance("coins");
        assertEquals(String.valueOf(coins), text("tv_coin_value"));
        RecyclerView list = (RecyclerView) host.find("list");
        // All seven medals are laid out as children at once, and the last one is on screen.
        assertEquals(7, list.getChildCount());
        assertTrue("every medal is on screen", list.getChildAt(6).getGlobalVisibleRect(new Rect()));

        host.click("ex_btn"); // the last medal, 1,000,000 coins
        host.idle(1500);
        // The account and the shown balance both drop by the price.
        assertEquals(coins - 1_000_000, balance("coins"));
        assertEquals(String.valueOf(coins - 1_000_000), text("tv_coin_value"));
        assertTrue("the medal is marked claimed", host.find("ex_btn").isSelected());

        // Position 5, the medal before the last, is tapped through its view holder; the coins left
        // don't cover it, so only the Not enough points message shows and the balance stays.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ex_btn).performClick();
        host.settle();
        assertNotNull(host.find("Not enough points"));
        assertEquals(coins - 1_000_000, balance("coins"));
    }

    @Test
    public void invitesShowTheGuideAndTheInvitedUserReportsTheSignUpOnce() throws Exception {
        // Enables the invite for US, with a start and end time around the present.
        RemoteConfigFile.use("{\"h5_invite_enable_countries\":\"US\",\"invite_user_url_link\":\"https://invite.example/j\","
                + "\"h5_invite_start_end_time_v2\":\"2020-01-01 00:00:00&&2099-01-01 00:00:00\"}");
        // An inviter id in the account makes this install an invited user.
        account().edit().putString("inviter_id", "friend-1").commit();
        host.launch();
        host.click("tv_skip");
        host.click("cancel");
        assertNotNull("the invite guide replaces the other start-up dialogs", host.find("iv_go"));
        assertNull(host.find("btn_watch_video"));
        // The sign-up is reported as one sharesignup mission on the account.
        assertEquals(1, account().getInt("mission.sharesignup.times", 0));
        assertEquals("it pays the inviter, not this account", 0, balance("coins"));
        host.click("iv_close");
        host.click("fl_invite_receive");

        // A second launch leaves the count at 1.
        host.launch();
        assertEquals("reported once", 1, account().getInt("mission.sharesignup.times", 0));
    }

    @Test
    public void theAmazonCampaignCashesOutAsPending() throws Exception {
        // The campaign config is a JSON string nested inside the remote config value, hence the
        // escaped quotes.
        RemoteConfigFile.use("{\"amazon_jp_config\":\"{\\\"support_countries\\\":\\\"US\\\"}\"}");
        seed("ShouSI", 100);
        startPastDialogs();
        host.click("amazon_progress_view");
        // Opening the progress view cashes out all 100 seeded, leaving 0, and stores a withdrawal
        // under the campaign's code.
        assertEquals(0, balance("ShouSI"));
        assertNotNull("cash-out in progress", host.find("sureBtn"));
        assertTrue(account().getString("withdrawals", "").contains("amazon100"));
    }

    @Test
    public void theOutOfAppRedPacketCreditsCoinsAndItsVideoTheDouble() {
        host.launch();
        host.click("tv_skip");
        long before = balance("coins");
        // As the lock screen's coin banner enters the app: the splash (with its ad), then the red packet.
        host.current().startActivity(new Intent(host.current(), WelcomeAct.class).putExtra("is_fromout", true));
        host.settle();
        // Close dismisses the splash ad; the red packet screen then credits coins once, counted in
        // mission.ScenesS1.
        host.click("Close");
        assertTrue(host.current() instanceof OutRedPacketAwardAct);
        assertEquals(1, account().getInt("mission.ScenesS1.times", 0));
        long credited = balance("coins");
        assertTrue(credited > before);

        // With its one leading character dropped, the coin text is the amount the video adds.
        long offered = Long.parseLong(text("coin").substring(1));
        host.click("get_new_user_gift");
        host.idle(5000);
        host.click("Close");
        assertEquals("the double, after the video", credited + offered, balance("coins"));
        // The double's result dialog shows on the red packet's screen; closing it finishes that screen.
        host.click("btn_ok");
        assertTrue(host.current() instanceof HomeAct);

        // Resetting the ads and setting ads.nofill runs the second entry with no ad to show;
        // idle(8000) lets the splash move on without it.
        AdsReset.reset();
        System.setProperty("ads.nofill", "true");
        host.current().startActivity(new Intent(host.current(), WelcomeAct.class).putExtra("is_fromout", true));
        host.settle();
        host.idle(8000);
        credited = balance("coins");
        host.click("get_new_user_gift");
        // With no video, the button closes the red packet screen and credits nothing.
        assertTrue("no video: the screen closes", host.current() instanceof HomeAct);
        assertEquals(credited, balance("coins"));
    }

    @Test
    public void floatCoinsAndDiamondsStopAtTheirDailyCaps() throws Exception {
        RemoteConfigFile.use("{\"taskwall_enable_countries_total\":\"US\",\"appmeta_sdk_support_countries\":\"XX\"}");
        // The floats' status is decided once a process: as in a new one.
        FloatAwardManager.AwardStatus status = FloatAwardManager.INSTANCE.getAwardStatusLiveData().getValue();
        status.setCurCountrySupportDia(true);
        status.setAwardDiaCountForToday(0);
        status.setAwardCoinCountForToday(0);
        startPastDialogs();
        long diamonds = balance("Diamond");
        host.click("iv_float_dia");
        host.idle(5000);
        host.click("Close");
        // The dialog text, after one leading character, is the diamond amount credited.
        assertEquals("the diamonds the dialog shows", diamonds + Long.parseLong(text("tv_coin").substring(1)), balance("Diamond"));
        host.click("tv_cancel");
        assertNotNull("one a day: the coin float follows", host.find("iv_float_coin"));
        // What the coin float does once its video has been watched.
        for (int i = 0; i < 4; i++) {
            // Four requests against a cap of three: the fourth is refused, so the count stops at 3
            // and canAwardCoin turns false.
            FloatAwardManager.INSTANCE.requestCoinAward(host.current());
            host.settle();
        }
        assertEquals(3, account().getInt("mission.floatingcoinsS1.today", 0));
        assertFalse(status.canAwardCoin());
    }
}
