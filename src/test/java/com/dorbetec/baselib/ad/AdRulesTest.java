/*
 * Drives the ad layer under Robolectric through AdManager and AdProviderRegistry. It checks which
 * provider class each configured id resolves to, and what loads and shows do when the ads.nofill
 * system property leaves one network filling or none. It also checks the order of callbacks a
 * caller hears, and how native ads are inflated into a container. Every test starts and ends with
 * AdsReset, so providers are created fresh under that test's property. A shown full-screen ad
 * opens AdScreenActivity through the application's started-activity queue, and adScreen takes that
 * intent and drives the screen so its Close click reaches the callbacks.
 */
package com.dorbetec.baselib.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdConfig;
import app.ads3.AdProviderRegistry;
import app.ads3.AdmobInterstitialProvider;
import app.ads3.InterstitialAdManager;
import app.ads3.InterstitialLoader;
import app.ads3.NativeAdLoader;
import app.ads3.NativeAdManager;
import app.ads3.NativeAdManager2;
import app.ads3.RewardLoader;
import app.ads3.RewardedAdManager;
import app.ads3.RewardedAdManager2;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxRewardedAdListener;

import com.dorbetec.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import standin.AdScreenActivity;

/** The rules the ad jobs rest on: the network an id picks, fill and no fill, the reward, the native layout. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /** The no-fill setting that leaves only this network filling. */
    private static final String[][] ONLY = {
            {"max", "tradplus,admob,maticoo", "AppLovin MAX"},
            {"tradplus", "max,admob,maticoo", "TradPlus"},
            {"admob", "max,tradplus,maticoo", "AdMob"},
    };

    /**
     * The Robolectric application; shadowOf(app) exposes the queue of activities started through
     * it, which adScreen reads and the no-fill check expects to be empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A blank Activity rebuilt before each test and used as the context for every load, show and
     * native container.
     */
    private Activity activity;

    /** What an AdCallback heard, in order. */
    private static final class Heard extends AdCallback {
        /**
         * Names appended in call order; assertions compare its toString, such as "[shown,
         * rewarded, closed]", so a missing, extra or reordered callback fails the test.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onLoaded() {
            events.add("loaded");
        }

        @Override
        public void onLoadFail() {
            events.add("fail");
        }

        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onRewarded() {
            events.add("rewarded");
        }
    }

    @Before
    public void setUp() {
        // Clears the static provider maps and the no-fill property before any ad call, so this
        // test's providers are created under its own settings.
        AdsReset.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Resets again so the JVM-wide system property and the static maps do not carry over into
        // tests that run later in the same JVM.
        AdsReset.reset();
    }

    /**
     * Resets first so no provider or ad from the previous loop pass is left, then sets ads.nofill
     * to the second column; for the "max" row that is "tradplus,admob,maticoo", and the tests pass
     * {"none", "true"} where no network is to fill.
     */
    private static void only(String[] network) {
        AdsReset.reset();
        System.setProperty("ads.nofill", network[1]);
    }

    /** The ad screen the last show opened, driven like the user does. */
    private ActivityController<AdScreenActivity> adScreen() {
        // getNextStartedActivity removes the intent from the queue, so each show's screen is read
        // once; null means the show started nothing.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("an ad screen was opened", started);
        assertEquals(AdScreenActivity.class.getName(), started.getComponent().getClassName());
        // setup takes the screen through create, start and resume with the real intent, and the
        // idle runs anything it posted before the caller inspects its views.
        ActivityController<AdScreenActivity> c = Robolectric.buildActivity(AdScreenActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    /**
     * Depth-first concatenation of the text of each visible TextView, each followed by '|'; a
     * title "AdMob" followed by a "Close" button gives "AdMob|Close|". isShown also requires every
     * ancestor to be visible.
     */
    private static String describe(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(describe(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void theFormOfAnIdPicksTheNetwork() {
        // The class each id resolves to is the contract the later tests cast to; a change in the
        // registry's id-to-network mapping shows up here first.
        assertTrue(AdProviderRegistry.getInterstitialProvider(AdConfig.getSwitchTabAdId()) instanceof InterstitialAdManager);
        assertTrue(AdProviderRegistry.getInterstitialProvider(AdConfig.getGameBackAdId()) instanceof InterstitialLoader);
        assertTrue(AdProviderRegistry.getInterstitialProvider(AdConfig.getExitAdId()) instanceof AdmobInterstitialProvider);
        assertTrue(AdProviderRegistry.getRewardedProvider(AdConfig.getKeyI()) instanceof RewardedAdManager2);
        assertTrue(AdProviderRegistry.getRewardedProvider(AdConfig.getStepExchangeAdKey()) instanceof RewardLoader);
        assertTrue(AdProviderRegistry.getRewardedProvider(AdConfig.getNewUserAdKey()) instanceof RewardedAdManager);
        assertTrue(AdProviderRegistry.getNativeProvider(AdConfig.getNativeAdKey()) instanceof NativeAdManager2);
        assertTrue(AdProviderRegistry.getNativeProvider(AdConfig.getFallbackKey9()) instanceof NativeAdLoader);
        assertTrue(AdProviderRegistry.getNativeProvider(AdConfig.getKeyG()) instanceof NativeAdManager);
        // An id that matches no network's form yields null rather than a default provider.
        assertNull("15 hex digits are no network's", AdProviderRegistry.getInterstitialProvider("a1b2c3d4e5f6000"));
        assertNull(AdProviderRegistry.getRewardedProvider(""));
    }

    @Test
    public void aRewardedVideoComesFromTheNetworkThatFillsAndItsRewardReachesTheCaller() {
        // One pass per ONLY row; network[0] is the assertion message, so a failure names the pass.
        for (String[] network : ONLY) {
            only(network);
            Heard heard = new Heard();
            AdManager.loadRewardVideo(activity, AdConfig.getRewardVideoKey(), heard);
            // Load results are posted to the main looper, so the callback only arrives after this
            // idle.
            ShadowLooper.idleMainLooper();
            assertEquals(network[0], "[loaded]", heard.events.toString());

            heard.events.clear();
            // True means a ready ad was found and a screen was opened; adScreen then asserts that
            // the screen is AdScreenActivity.
            assertTrue(AdManager.showRewardVideo(activity, AdConfig.getRewardVideoKey(), heard));
            ActivityController<AdScreenActivity> screen = adScreen();
            // The screen's first visible text must be the network's display name from the third
            // column, which proves that the ad came from the only network left filling.
            assertTrue(describe(screen.get().getWindow().getDecorView()).startsWith(network[2]));
            // Lets five seconds of posted work run first, so whatever the screen schedules by then
            // has happened. findText returns null if Close is not yet shown, and the click would
            // then throw.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            findText(screen.get().getWindow().getDecorView(), "Close").performClick();
            // Takes the screen through the rest of its lifecycle as the system would after it
            // finishes, then idles so callbacks posted from those steps arrive before the order is
            // checked.
            screen.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            assertEquals(network[0], "[shown, rewarded, closed]", heard.events.toString());
        }
    }

    /**
     * With every network filling (the state after reset), an interstitial yields no "rewarded"
     * between shown and closed.
     */
    @Test
    public void anInterstitialGrantsNothingAndWithoutFillNothingShows() {
        Heard heard = new Heard();
        AdManager.loadInterstitial(activity, AdConfig.getSwitchTabAdId(), heard);
        ShadowLooper.idleMainLooper();
        assertTrue(AdManager.showInterstitial(activity, AdConfig.getSwitchTabAdId(), heard));
        ActivityController<AdScreenActivity> screen = adScreen();
        findText(screen.get().getWindow().getDecorView(), "Close").performClick();
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded, shown, closed]", heard.events.toString());

        // From here no network fills: each load reports one fail in call order, each show returns
        // false, and nothing is started.
        only(new String[]{"none", "true"});
        heard.events.clear();
        AdManager.loadRewardVideo(activity, AdConfig.getRewardVideoKey(), heard);
        AdManager.loadInterstitial(activity, AdConfig.getSwitchTabAdId(), heard);
        ShadowLooper.idleMainLooper();
        assertEquals("[fail, fail]", heard.events.toString());
        assertFalse(AdManager.showRewardVideo(activity, AdConfig.getRewardVideoKey(), heard));
        assertFalse(AdManager.showInterstitial(activity, AdConfig.getSwitchTabAdId(), heard));
        // adScreen consumed the earlier screen's intent, so any entry here could only come from
        // the failed shows.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachNetworkPutsItsNativeAdInTheLayoutTheScreenNames() {
        for (String[] network : ONLY) {
            only(network);
            // A new container each pass, so a child count of 1 means exactly one ad view was added
            // in this pass.
            FrameLayout container = new FrameLayout(activity);
            Heard heard = new Heard();
            AdManager.showNativeAd(activity, container, AdConfig.getNativeAdKey(), AdConfig.getTabBannerSLayout(), heard);
            ShadowLooper.idleMainLooper();
            assertEquals(network[0], 1, container.getChildCount());
            TextView body = container.findViewById(R.id.ad_body);
            assertTrue(network[0], body.getText().toString().contains(network[2]));
            // 32dp converted to pixels: at density 1.0 that is 32px, at 2.0 it is 64px; the 0.5
            // tolerance absorbs rounding to an int width.
            assertEquals(network[0] + ": the small banner's icon", 32 * activity.getResources().getDisplayMetrics().density,
                    container.findViewById(R.id.ad_icon).getLayoutParams().width, 0.5);
        }
        Heard heard = new Heard();
        // Still under the last pass's setting, in which only admob fills; a layout name that
        // resolves to nothing must end in fail.
        AdManager.showNativeAd(activity, new FrameLayout(activity), AdConfig.getNativeAdKey(), "no_such_layout", heard);
        ShadowLooper.idleMainLooper();
        assertTrue("a layout that does not exist shows nothing", heard.events.contains("fail"));

        only(new String[]{"none", "true"});
        heard = new Heard();
        // With no fill, and with an id no provider handles, the native load must also report fail.
        AdManager.showNativeAd(activity, new FrameLayout(activity), "no network's id", AdConfig.getTabBannerSLayout(), heard);
        ShadowLooper.idleMainLooper();
        assertTrue("no fill and an id of no network: the load fails", heard.events.contains("fail"));
    }

    /** A shown ad that the network then fails to display closes for its caller and frees its unit to show again. */
    @Test
    public void anAdThatFailsToDisplayClosesForTheCallerAndItsUnitShowsAgain() {
        // Calls the providers directly rather than through AdManager, with a listener that records
        // only loads and closes.
        List<String> heard = new ArrayList<>();
        AdListener listener = new AdListener() {
            @Override
            public void onLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdClosed() {
                heard.add("closed");
            }
        };
        String maxIns = AdConfig.getSwitchTabAdId();
        // The cast relies on the mapping asserted in theFormOfAnIdPicksTheNetwork.
        InterstitialAdManager max = (InterstitialAdManager) AdProviderRegistry.getInterstitialProvider(maxIns);
        max.load(activity, maxIns, listener);
        ShadowLooper.idleMainLooper();
        // The loaded ad object is captured before show so that its listener can still be reached
        // after the show.
        Object maxAd = max.readyAds.get(maxIns).ad;
        assertTrue(max.show(activity, maxIns, listener));
        // Reads the ad's private "listener" field and fires a display failure with null arguments,
        // so the provider's handler must cope with nulls. The test expects a close and then a
        // second successful show, so the unit must not stay marked as showing.
        ReflectionHelpers.<MaxAdListener>getField(maxAd, "listener").onAdDisplayFailed(null, null);
        ShadowLooper.idleMainLooper();
        assertEquals("MAX interstitial", "[loaded, closed]", heard.toString());
        assertTrue("MAX interstitial", max.show(activity, maxIns, listener));

        heard.clear();
        String maxVideo = AdConfig.getKeyI();
        // The same path for a MAX rewarded unit, through its own ready-ads map.
        RewardedAdManager2 video = (RewardedAdManager2) AdProviderRegistry.getRewardedProvider(maxVideo);
        video.load(activity, maxVideo, listener);
        ShadowLooper.idleMainLooper();
        Object videoAd = video.readyAds.get(maxVideo).ad;
        assertTrue(video.show(activity, maxVideo, listener));
        ReflectionHelpers.<MaxRewardedAdListener>getField(videoAd, "listener").onAdDisplayFailed(null, null);
        ShadowLooper.idleMainLooper();
        assertEquals("MAX video", "[loaded, closed]", heard.toString());
        assertTrue("MAX video", video.show(activity, maxVideo, listener));

        heard.clear();
        // AdMob's failure comes from showing the same loaded ad a second time, not from a
        // reflected listener call.
        String admobIns = AdConfig.getExitAdId();
        AdmobInterstitialProvider admob = (AdmobInterstitialProvider) AdProviderRegistry.getInterstitialProvider(admobIns);
        admob.load(activity, admobIns, listener);
        ShadowLooper.idleMainLooper();
        assertTrue(admob.show(activity, admobIns, listener));
        // The stand-in fails a second show of the same ad, as AdMob does.
        admob.loadedAds.get(admobIns).ad.show(activity);
        // Only a close is expected after the failed second display; no reward and no second load.
        assertEquals("AdMob interstitial", "[loaded, closed]", heard.toString());
    }

    /** A load still pending past its timeout is replaced by a new one; the first to finish leaves an ad to show. */
    @Test
    public void anAdMobInterstitialLoadReplacedAsStaleStillLeavesAnAdToShow() {
        String id = AdConfig.getExitAdId();
        AdmobInterstitialProvider admob = (AdmobInterstitialProvider) AdProviderRegistry.getInterstitialProvider(id);
        // Starts with no loaded ad for any id, so a true from show can only come from one of the
        // two loads below.
        admob.loadedAds.clear();
        admob.load(activity, id, null);
        // Backdates the pending load by the timeout: a load started at time t now reads t minus
        // LOAD_TIMEOUT_MS, so now minus loadedAt is at least the timeout and the second load
        // treats it as stale.
        admob.loadingAds.get(id).loadedAt -= AdmobInterstitialProvider.LOAD_TIMEOUT_MS;
        admob.load(activity, id, null);
        // Both loads may complete here; whichever finishes first must leave an entry that show can
        // use.
        ShadowLooper.idleMainLooper();
        assertTrue(admob.show(activity, id, null));
    }

    /**
     * Depth-first search for the first visible TextView whose text exactly equals the given
     * string; contentEquals also matches styled CharSequence text. Returns null when none matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
