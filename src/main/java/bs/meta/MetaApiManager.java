/*
 * Owns the Retrofit clients for the SDK backend and builds the device parameters sent with
 * requests. init must run before any getter, since each getter lazily creates its service
 * interface from a Retrofit instance built there and caches it under the object's lock. The two
 * clients share one base URL; only the main one adds the encryption interceptor and Gson
 * conversion. addDeviceParams fills a JSON object with app, user, locale, screen and device
 * identifiers, among them the stored advertising ID and a hashed device ID.
 */
package bs.meta;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import bs.advertising.GaidManager;
import app.util2.PackageInfoUtil;
import app.util3.AppUtil;
import app.util2.DisplayUtils;
import app.util3.DeviceInfo;
import app.util2.HashUtils;
import app.network.ConnectionInfo;

import app.meta.asset.AssetApi;
import app.meta.event.EventApi;
import app.meta.net.EncryptionInterceptor;
import app.meta.net.UserAgentInterceptor;
import app.meta.offerwall.OfferwallApi;
import app.meta.offerwall.UrlApi;
import app.config.ConfigStore;
import app.user.UserApi;

import attribution.AttributionHelper;
import core.params.ExtraParamsAppender;
import cache.CacheManager;

import com.aegis.sdk_oversea.api.AegisSDK;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.user.MetaUser;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.satori.sdk.io.event.openudid.OpenUDIDClient;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MetaApiManager {
    /**
     * Eager singleton; the fields below stay null until init and the first getter calls.
     */
    private final static MetaApiManager instance = new MetaApiManager();
    private OfferwallApi api;
    private UserApi statsApi;
    private EventApi userApi;
    private AssetApi authApi;
    private UrlApi configApi;
    private Retrofit retrofit;
    private Retrofit configRetrofit;

    private MetaApiManager() {

    }

    public static MetaApiManager getInstance() {
        return instance;
    }

    public static String getAppMetaId() {
        return ConfigStore.getString("appmeta_id");
    }

    public static String getAppMetaValue() {
        return ConfigStore.getString("appmeta_value");
    }

    /**
     * Calling init again replaces both Retrofit instances, but services already created by the
     * getters keep the old ones.
     */
    public void init(Context context, MetaSDK.InitConfig initConfig) {
        EncryptionInterceptor encryptionInterceptor = new EncryptionInterceptor(context, initConfig.getAppId());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor pass traffic through without logging it.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Interceptors run in the order added, so the user-agent header is set before encryption,
        // and the logging interceptor sees the request after it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(context))
                .addInterceptor(encryptionInterceptor)
                .addInterceptor(interceptor)
                .connectTimeout(15, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        String baseUrl;
        int loadingMode = initConfig.getServerMode();
        // Mode 1 selects the test host over plain HTTP, 2 the staging host, and any other value
        // the production host.
        if (loadingMode == 1) {
            baseUrl = "http://api.test.service.example/";
        } else if (loadingMode == 2) {
            baseUrl = "https://api.stage.service.example/";
        } else {
            baseUrl = "https://api.service.example/";
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        // The config client skips the encryption interceptor and the Gson converter.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(context))
                .addInterceptor(interceptor)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        configRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(okHttpClient)
                .build();
    }

    /**
     * Synchronized so each service is created once; called before init, retrofit is null and this
     * throws NullPointerException.
     */
    public synchronized OfferwallApi getApi() {
        if (api == null) {
            api = retrofit.create(OfferwallApi.class);
        }
        return api;
    }

    public synchronized UserApi getStatsApi() {
        if (statsApi == null) {
            statsApi = retrofit.create(UserApi.class);
        }
        return statsApi;
    }

    public synchronized EventApi getUserApi() {
        if (userApi == null) {
            userApi = retrofit.create(EventApi.class);
        }
        return userApi;
    }

    public synchronized UrlApi getConfigApi() {
        if (configApi == null) {
            configApi = configRetrofit.create(UrlApi.class);
        }
        return configApi;
    }

    public synchronized AssetApi getAuthApi() {
        if (authApi == null) {
            authApi = retrofit.create(AssetApi.class);
        }
        return authApi;
    }

    /**
     * Writes into the given object in place; an exception or Error stops the remaining puts but
     * keeps those already written, so the method never throws.
     */
    public static void addDeviceParams(Context context, JSONObject json) {
        MetaSDK.InitConfig initConfig = MetaSDK.getInstance().getInitConfig();

        try {
            json.put("app_id", initConfig.getAppId());
            json.put("app_ver_name", PackageInfoUtil.getVersionName(context));
            json.put("app_ver_code", AppUtil.getVersionCode(context));
            json.put("package_name", PackageInfoUtil.getPackageName(context));
            json.put("sdk", "tomato sdk");
            json.put("sdk_ver", "1.2.1");
            json.put("os", "android");
            String partnerUserId = CacheManager.INSTANCE.getPartnerUserId(context);
            // partner_user_id is added only when one is cached, while user_id is always present
            // and is empty when there is no user.
            if (!TextUtils.isEmpty(partnerUserId)) {
                json.put("partner_user_id", partnerUserId);
            }
            json.put("af_device_id", AttributionHelper.getUid(context));
            MetaUser user = MetaUserManager.getInstance().getUser(context);
            json.put("user_id", user != null ? user.getUserId() : "");
            Locale locale = Locale.getDefault();
            json.put("country_code", locale.getCountry());
            json.put("device_id", getDeviceId(context));
            json.put("open_udid", OpenUDIDClient.getOpenUDID(context));
            // Reads the persisted value, not GaidManager's in-memory cache, so it reflects the
            // last saved fetch result.
            json.put("daid", GaidManager.getStoredAdvertisingId(context));
            json.put("android_id", DeviceInfo.getAndroidId(context));
            json.put("connectiontype", ConnectionInfo.getConnectionType(context));
            json.put("language", DeviceInfo.getLanguage2(context));
            json.put("orientation", DisplayUtils.getOrientation(context));
            json.put("w", DisplayUtils.getScreenWidth(context));
            json.put("h", DisplayUtils.getScreenHeight(context));
            json.put("ppi", DisplayUtils.getDensityDpi(context));
            json.put("media_source", AttributionHelper.getMediaSource(context));
            ExtraParamsAppender.INSTANCE.append(context, json);
            try {
                String aegisId = AegisSDK.getInstance().getAegisId(context);
                json.put("ag_id", aegisId);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the Android ID and otherwise a random UUID kept per install; either is joined with
     * the package name and hashed, so "abc" in package "p.q" hashes "abc_p.q" and each app gets a
     * different ID.
     */
    private static String getDeviceId(Context context) {
        String devId;
        String androidId = DeviceInfo.getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            devId = androidId;
        } else {
            devId = getFallbackId(context);
        }
        return HashUtils.hash(devId + "_" + context.getPackageName());
    }

    /**
     * Synchronized so two first calls in one process cannot store different UUIDs; apply writes to
     * disk later, but the preferences object returns the new value at once.
     */
    private static synchronized String getFallbackId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("meta_device", Context.MODE_PRIVATE);
        String id = prefs.getString("fallback_device_id", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("fallback_device_id", id).apply();
        }
        return id;
    }
}
