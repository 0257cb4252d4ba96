package app.offerwall3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.view.View;

import app.config2.CloudConfig;
import app.user2.UserInfoStore;
import app.user2.UserProfile;

import com.app.meta.sdk.api.MetaSDK;
import com.dorbetec.baselib.appluck.AppluckManager;
import com.dorbetec.baselib.utils.AdMetaLoader;
import com.dorbetec.baselib.utils.AdjoeManager;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.main.AppHost;
import com.sun.net.httpserver.HttpServer;

import io.adjoe.sdk.Adjoe;
import io.adjoe.sdk.AdjoeRewardListener;
import io.adjoe.sdk.AdjoeRewardResponse;
import io.adjoe.sdk.AdjoeRewardResponseError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The offer walls once a login has handed on its country and user (what issue 7's login calls):
 * the meta offer wall's gates and its own failure path, Adjoe's wall and payout, the AdMeta page.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearSettings() {
        System.clearProperty("remoteconfig");
        System.clearProperty("adjoe.coins");
    }

    private static AppHost start(String remoteConfig) throws Exception {
        File file = File.createTempFile("remoteconfig", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), remoteConfig.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig", file.getPath());
        CloudConfig.getInstance().initDataSources(RuntimeEnvironment.getApplication());
        AppHost host = new AppHost();
        host.launch();
        host.click("tv_skip");
        return host;
    }

    /** What a login stores: the user with their country. */
    private static void loggedIn(String country) {
        UserProfile profile = new UserProfile();
        profile.userId = "u1";
        profile.countryId = country;
        UserInfoStore.saveUserInfo(profile);
    }

    private static void waitFor(AppHost host, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            host.idle(500);
        }
    }

    @Test
    public void theMetaWallWaitsForItsGatesAndItsRegistrationFailsThroughItsOwnPath() throws Exception {
        AppHost host = start("{\"taskwall_enable_countries_total\":\"BR\"}");
        PrefsUtils.putString("is_organic", "organic");
        loggedIn("BR");
        OfferWallManager.INSTANCE.onLoggedIn("BR", "u1");
        host.idle(5000);
        assertNull("an organic install starts no offer wall", OfferWallManager.INSTANCE.getOfferWallStateLiveData().getValue());

        PrefsUtils.putString("is_organic", "non-organic");
        loggedIn("FR");
        OfferWallManager.INSTANCE.onLoggedIn("FR", "u1");
        host.idle(5000);
        assertNull("a country outside appmeta_sdk_support_countries neither",
                OfferWallManager.INSTANCE.getOfferWallStateLiveData().getValue());

        loggedIn("BR");
        OfferWallManager.INSTANCE.onLoggedIn("BR", "u1");
        waitFor(host, () -> OfferWallManager.INSTANCE.getOfferWallStateLiveData().getValue() != null);
        assertNotNull("the registration request can't be built: MetaSDK's onFail posts the state",
                OfferWallManager.INSTANCE.getOfferWallStateLiveData().getValue());
        assertFalse(OfferWallManager.INSTANCE.getOfferWallStateLiveData().getValue().getEnabled());
        assertFalse(MetaSDK.getInstance().hasInit());
        assertTrue(host.find("iv_laz") == null || !host.find("iv_laz").isShown());

        // The wall itself (reached from the entries once a status enables them): its list request
        // fails the same way and the list shows its empty view; the second tab opens.
        MetaSDK.getInstance().startOfferWall(host.current());
        host.idle(3000);
        assertEquals("com.app.meta.sdk.ui.OfferWallActivity", host.current().getClass().getName());
        waitFor(host, () -> host.find("empty_content_view") != null && host.find("empty_content_view").isShown());
        assertTrue(host.find("empty_content_view").isShown());
        host.click("menu_accepted_task");
        host.idle(1000);
        assertTrue(host.find("menu_accepted_task").isSelected());
    }

    @Test
    public void adjoesWallPaysOutTheCoinsTheUserEarnedThroughTheApp() throws Exception {
        System.setProperty("adjoe.coins", "150");
        AppHost host = start("{\"adjoe_enable_countries_total\":\"US\",\"appmeta_sdk_support_countries\":\"BR\"}");
        PrefsUtils.putString("is_organic", "non-organic");
        loggedIn("US");
        AdjoeManager.init(host.current(), "u1", "US");
        host.idle(1000);
        assertEquals(Boolean.TRUE, AdjoeManager.offerWallValid);

        host.click("iv_laz");
        assertEquals("io.adjoe.sdk.AdjoeActivity", host.current().getClass().getName());
        host.click("Close");
        host.idle(1000);

        // Closing the wall made the app ask for the rewards and pay out all 150. (Once issue 7's
        // coin account is in, the coins reach it through reportCoinEvent and showCoinReward.)
        AdjoeRewardResponse[] answer = new AdjoeRewardResponse[1];
        Adjoe.requestRewards(app, new AdjoeRewardListener() {
            @Override
            public void onUserReceivesReward(AdjoeRewardResponse response) {
                answer[0] = response;
            }

            @Override
            public void onUserReceivesRewardError(AdjoeRewardResponseError error) {
            }
        });
        host.idle(100);
        assertEquals(150, answer[0].getAlreadySpentCoins());
        assertEquals(0, answer[0].getAvailablePayoutCoins());
    }

    @Test
    public void adMetasEntryOpensThePageItsServerNames() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String[] form = new String[1];
        server.createContext("/admeta", exchange -> {
            form[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "{\"code\":0,\"data\":{\"url\":\"https://ads.example/page\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // The phone's advertising-id service, as Play services answers it.
            Intent adId = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(adId,
                    new ComponentName("com.google.android.gms", "AdvertisingIdService"), new Binder() {
                        @Override
                        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                            reply.writeNoException();
                            if (code == 1) {
                                reply.writeString("gaid-1");
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        }
                    });
            AppHost host = start("{\"admeta_config_v2\":{\"support_countries\":{\"BR\":\"k1\"},\"post_url\":\"http://localhost:"
                    + server.getAddress().getPort() + "/admeta\"},"
                    + "\"appluck_config_new\":{\"support_countries\":\"BR\",\"ab_judge_counties\":\"\"}}");
            PrefsUtils.putString("is_organic", "non-organic");
            loggedIn("BR");
            AdMetaLoader.INSTANCE.onLogin("BR");
            AppluckManager.INSTANCE.setCountryCode("BR");
            waitFor(host, () -> host.find("iv_admeta") != null && host.find("iv_admeta").isShown());
            assertTrue(form[0], form[0].contains("key=k1") && form[0].contains("gaid=gaid-1"));

            host.click("iv_admeta");
            assertEquals("com.dorbetec.baselib.act.WebShowAct", host.current().getClass().getName());
            assertEquals("https://ads.example/page", host.current().getIntent().getStringExtra("web_url"));
            // AppLuck asks Play services for the id on the main thread, which the real client refuses.
            host.back();
            assertFalse(host.find("iv_appluck") != null && host.find("iv_appluck").isShown());
        } finally {
            server.stop(0);
        }
    }
}
