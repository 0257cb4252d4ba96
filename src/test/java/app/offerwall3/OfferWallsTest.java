package app.offerwall3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.config2.RemoteConfigFile;
import app.reward.coin.TaskWall;
import app.user2.UserInfoStore;

import com.app.meta.sdk.api.MetaSDK;
import com.dorbetec.baselib.appluck.AppluckManager;
import com.dorbetec.baselib.utils.AdMetaLoader;
import com.dorbetec.baselib.utils.AdjoeManager;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.main.AppHost;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.internal.Preconditions;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Each offer-wall job from the app's start, on a Brazilian phone (the login reports the SIM's
 * country): the meta wall's failure path, Adjoe's wall and payout, the AdMeta and AppLuck pages.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallsTest {

    private AppHost host;

    /** Process-wide state that one test's app leaves behind (each test is a new app, not a new process). */
    @Before
    @SuppressWarnings("unchecked")
    public void newProcess() throws Exception {
        // No login yet (this app's start has already run on what the old one left), then what the
        // old app left running on the background thread ends.
        ReflectionHelpers.setField(OfferWallManager.INSTANCE, "isLoginOk", false);
        ReflectionHelpers.setField(AppluckManager.INSTANCE, "isLoginOk", false);
        ReflectionHelpers.setField(AdMetaLoader.INSTANCE, "isLoginOK", false);
        CountDownLatch drained = new CountDownLatch(1);
        ThreadUtils.runInBackground(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        CountDownLatch drainedAgain = new CountDownLatch(1);
        ThreadUtils.runInBackground(drainedAgain::countDown);
        drainedAgain.await(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        ReflectionHelpers.setStaticField(TaskWall.class, "supportCache", null);
        Class<?> initState = Class.forName("app.offerwall3.OfferWallManager$InitState");
        ReflectionHelpers.setField(OfferWallManager.INSTANCE, "offerWallInitState", initState.getEnumConstants()[0]);
        // No state yet, without telling the observers that the old app left behind.
        Object state = OfferWallManager.INSTANCE.getOfferWallStateLiveData();
        ReflectionHelpers.setField(state, "mData", ReflectionHelpers.getStaticField(androidx.lifecycle.LiveData.class, "NOT_SET"));
        ReflectionHelpers.setField(state, "mVersion", -1);
        ReflectionHelpers.<List<?>>getStaticField(AdjoeManager.class, "listeners").clear();
        AdjoeManager.offerWallValid = null;
        AdMetaLoader.INSTANCE.getDataLiveData().setValue(new AdMetaLoader.DataInfo());
        ReflectionHelpers.setStaticField(AppluckManager.class, "initialized", false);
        ((MutableLiveData<AppluckManager.Data>) AppluckManager.INSTANCE.getState()).setValue(new AppluckManager.Data(false));
    }

    @After
    public void clearSettings() {
        System.clearProperty("remoteconfig");
        System.clearProperty("adjoe.coins");
    }

    /** Starts the app on a phone with that SIM country and remote config, past the profile page. */
    static AppHost start(String country, String remoteConfig) throws Exception {
        RemoteConfigFile.use(remoteConfig);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso(country);
        AppHost host = new AppHost();
        host.launch();
        host.click("tv_skip");
        return host;
    }

    static boolean shown(AppHost host, String id) {
        View v = host.find(id);
        return v != null && v.isShown();
    }

    static void waitFor(AppHost host, BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            host.idle(500);
        }
    }

    /** A small AdMeta server on this machine: answers the page's address for the posted form. */
    static HttpServer pageServer(String[] form) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/admeta", exchange -> {
            form[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "{\"code\":0,\"data\":{\"url\":\"https://ads.example/page\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * Play services' advertising-id client answering the phone's id at once; it refuses the main
     * thread, as the real one does. (The real one waits for the main looper to connect it to the
     * phone's service, and the next test's start drains the background thread without running
     * that looper.)
     */
    @Implements(AdvertisingIdClient.class)
    public static class PlayServicesClient {
        @Implementation
        protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            Preconditions.checkNotMainThread("Calling this from your main thread can lead to deadlock");
            return new AdvertisingIdClient.Info(AppHost.ADVERTISING_ID, false);
        }
    }

    @Test
    public void theMetaWallsRegistrationFailsThroughItsOwnPathAndItsEntriesStayHidden() throws Exception {
        host = start("br", "{\"taskwall_enable_countries_total\":\"BR\"}");
        waitFor(host, () -> OfferWallManager.INSTANCE.getOfferWallStateLiveData().getValue() != null);
        assertNotNull("the registration request can't be built: MetaSDK's onFail posts the state",
                OfferWallManager.INSTANCE.getOfferWallStateLiveData().getValue());
        assertFalse(OfferWallManager.INSTANCE.getOfferWallStateLiveData().getValue().getEnabled());
        assertFalse(MetaSDK.getInstance().hasInit());
        assertFalse(shown(host, "iv_laz"));

        // The wall itself (reached from the entries once a status enables them): its list request
        // fails the same way and the list shows its empty view; the second tab opens.
        MetaSDK.getInstance().startOfferWall(host.current());
        host.idle(3000);
        assertEquals("com.app.meta.sdk.ui.OfferWallActivity", host.current().getClass().getName());
        waitFor(host, () -> shown(host, "empty_content_view"));
        assertTrue(shown(host, "empty_content_view"));
        host.click("menu_accepted_task");
        assertTrue(host.find("menu_accepted_task").isSelected());
    }

    @Test
    public void adjoesGuideOpensItsWallAndItsPayoutReachesTheCoinAccount() throws Exception {
        System.setProperty("adjoe.coins", "150");
        host = start("br", "{\"taskwall_enable_countries_total\":\"BR\",\"adjoe_enable_countries_total\":\"BR\"}");
        host.click("cancel");
        host.click("btn_cancel");
        // After the check-in, the meta wall's (disabled) state lets the Adjoe guide show.
        waitFor(host, () -> shown(host, "tv_btn"));
        host.click("tv_btn");
        assertEquals("io.adjoe.sdk.AdjoeActivity", host.current().getClass().getName());
        int coins = UserInfoStore.getCoin();

        host.click("Close");
        host.idle(1000);
        assertEquals("com.dorbetec.reward.activity.TaskWallActivity", host.current().getClass().getName());
        assertEquals(coins + 150, UserInfoStore.getCoin());
        TextView award = (TextView) host.find("tv_dia_value");
        assertTrue("the award dialog shows the coins", award.getGlobalVisibleRect(new Rect()));
        assertEquals("150", award.getText().toString());
    }

    @Test
    public void adMetasEntryOpensThePageItsServerNames() throws Exception {
        String[] form = new String[1];
        HttpServer server = pageServer(form);
        try {
            host = start("br", "{\"admeta_config_v2\":{\"support_countries\":{\"BR\":\"k1\"},\"post_url\":\"http://localhost:"
                    + server.getAddress().getPort() + "/admeta\"}}");
            host.click("cancel");
            host.click("btn_cancel");
            waitFor(host, () -> shown(host, "iv_admeta"));
            assertTrue(form[0], form[0].contains("key=k1") && form[0].contains("gaid=" + AppHost.ADVERTISING_ID));

            host.click("iv_admeta");
            assertEquals("com.dorbetec.baselib.act.WebShowAct", host.current().getClass().getName());
            assertEquals("https://ads.example/page", host.current().getIntent().getStringExtra("web_url"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    @Config(shadows = PlayServicesClient.class)
    public void appLucksEntryOpensItsPreloadedPage() throws Exception {
        host = start("br", "{\"appluck_config_new\":{\"support_countries\":\"BR,ID\",\"ab_judge_counties\":\"\"}}");
        host.click("cancel");
        host.click("btn_cancel");
        waitFor(host, () -> shown(host, "iv_appluck"));
        host.click("iv_appluck");
        assertEquals("com.dorbetec.baselib.appluck.AppluckPreLoadActivity", host.current().getClass().getName());
        WebView page = AppluckManager.WebViewHolder.Preloader.getWebViewInstance();
        assertEquals(host.current().findViewById(android.R.id.content), page.getParent());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("lzdid=" + AppHost.ADVERTISING_ID));
    }

    /** Every offer wall's remote values for Brazil; the meta wall's country list is its own. */
    private static String brazilOnly(int port) {
        return "{\"taskwall_enable_countries_total\":\"BR,US\",\"appmeta_sdk_support_countries\":\"BR\","
                + "\"adjoe_enable_countries_total\":\"BR\",\"appluck_config_new\":{\"support_countries\":\"BR\"},"
                + "\"admeta_config_v2\":{\"support_countries\":{\"BR\":\"k1\"},\"post_url\":\"http://localhost:" + port + "/admeta\"}}";
    }

    /** After the start, no offer wall is on: none asked its server, none shows an entry. */
    private void assertAllOff(String[] form) {
        host.idle(8000);
        assertEquals(null, OfferWallManager.INSTANCE.getOfferWallStateLiveData().getValue());
        assertEquals(Boolean.FALSE, AdjoeManager.offerWallValid);
        assertEquals(null, form[0]);
        assertFalse(shown(host, "iv_admeta"));
        assertFalse(shown(host, "iv_appluck"));
    }

    @Test
    @Config(shadows = PlayServicesClient.class)
    public void anOrganicInstallGetsNoOfferWall() throws Exception {
        String[] form = new String[1];
        HttpServer server = pageServer(form);
        try {
            PrefsUtils.putString("is_organic", "organic");
            host = start("br", brazilOnly(server.getAddress().getPort()));
            assertAllOff(form);
        } finally {
            server.stop(0);
        }
    }

    @Test
    @Config(shadows = PlayServicesClient.class)
    public void aCountryOutsideTheirListsGetsNoOfferWall() throws Exception {
        String[] form = new String[1];
        HttpServer server = pageServer(form);
        try {
            host = start("us", brazilOnly(server.getAddress().getPort()));
            assertAllOff(form);
        } finally {
            server.stop(0);
        }
    }
}
