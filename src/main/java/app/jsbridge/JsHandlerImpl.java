/*
 * Bridges an H5 page in a WebView to native code: a(d) reads each incoming message's a field as a
 * method id and either answers inline or hands off to one of the helper methods below. Replies are
 * built as c objects that carry the incoming message's b value in their a field and a JSON body in
 * d. They are delivered by loading a javascript: URL that calls
 * window.TaurusXJSBridge._handleMessageFromNative, while unsolicited events go through
 * TaurusXJSBridge.trigger instead. The public fields are assigned by the owner after construction
 * and read by the handlers, so a handler whose field is still null does nothing. Network, share
 * and WeChat results arrive later on callbacks, and some of them are posted back to the WebView.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import com.prirato.base.PriraTo;
import com.prirato.base.dataflyer.DataFlyerHelper;
import com.prirato.base.event.IntStat;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.base.roxhttp.ThreadManager;
import com.prirato.sdk.PageToActivityCallback;
import com.prirato.sdk.ShareRegisterCallback;
import com.prirato.sdk.ShareRegisterCallbackNew;
import com.prirato.sdk.core.activity.EntranceActivity;
import com.prirato.sdk.core.activity.EntranceActivity$b;
import com.prirato.sdk.core.activity.NoticeStyleActivity;
import com.prirato.sdk.core.activity.NoticeStyleActivity$a;
import com.prirato.sdk.core.activity.WebOpenActivity;
import com.prirato.sdk.core.interactive.InterActiveListener;
import com.prirato.sdk.core.m.c;
import com.prirato.sdk.core.m.d;
import com.safedk.android.utils.Logger;
import com.taurusx.ads.core.api.TaurusXAdLoader;
import com.taurusx.ads.core.api.ad.InterstitialAd;
import com.taurusx.ads.core.api.ad.MixViewAd;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.ad.mixfull.MixFullScreenAd;

import app.common.AdConfig;
import app.common.AppUtils;
import app.notice.NoticeCallback;
import app.stats.UsageStats;
import app.utils.ConfigStore;
import app.utils.LogUtil;
import app.utils.NetworkTask;
import app.utils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Only context and webView are set by the constructor; every other public field starts null, false
 * or empty and must be assigned by whoever creates the handler before the page sends messages that
 * depend on it.
 */
public class JsHandlerImpl  extends com.prirato.sdk.core.m.e_2 {
    public Context context;
    /**
     * When this is null, showing an ad (1004) reports failure, the usage-access settings request
     * (1029) is skipped, and browser opens (1027 type 3) and ad loads (1003) fall back to the
     * plain context.
     */
    public Activity activity;
    public WebView webView;
    public boolean firstMessage = true;
    /**
     * Keys the per-activity user data: 1005 writes it to the preference file
     * "rich_user_info_path_" plus this value, 1001 and 1017 read it back, and triggerRewardStatus
     * signs with it. A null value yields the file name "rich_user_info_path_null".
     */
    public String activityId;
    public ShareRegisterCallback shareRegisterCallback;
    public com.prirato.sdk.core.d.a_2 sceneConfig;
    public NoticeCallback noticeCallback;
    public String sceneId;
    public com.prirato.sdk.core.d.d gameInfo;
    public InterActiveListener interActiveListener;
    /**
     * The list that findAdUnit searches with the page's adunitkey; each matched entry supplies the
     * ad id in b and the ad type number in c used by the show, hide and position cases.
     */
    public ArrayList<com.prirato.sdk.core.d.b> adUnits;
    /**
     * Set once the 1002 status has been passed to statusCallback, so later 1002 messages on the
     * same handler are ignored and the callback fires at most once.
     */
    public boolean statusReported;
    public com.prirato.sdk.core.a.b entrance;
    public ShareRegisterCallbackNew shareRegisterCallbackNew;
    public com.prirato.sdk.core.a.e_2 statusCallback;
    public PageToActivityCallback pageCallback;
    public JsHandlerImpl(Context context, WebView webView) {
        // The superclass receives the WebView too; this class keeps its own reference because
        // every reply is delivered through webView.loadUrl or webView.post.
        super(webView);
        this.context = context;
        this.webView = webView;
    }

    // Dispatches a message from the H5 page by its method id.
    @Override
    public boolean a(d message) throws Throwable{
        // Logs each incoming message in full, including any user data, share images or request
        // parameters it carries.
        LogUtil.logDebug("JsHandlerImpl","the response is " + message.toString());
        if (firstMessage) {
            firstMessage = false;
        }

        // Ids 1008, 1009, 1012 and 1102 are acknowledged with true but do nothing; only ids not
        // listed here return false.
        switch (message.a) {
            case 1001: {
                // The reply is built from the request's c value and gets the request's b copied
                // into its a field. The replies in this class are built the same way, except the
                // 1011 and 1023 replies, which use the fixed value "call".
                c jsCallOutgoing = new c(message.c);
                jsCallOutgoing.a = message.b;

                try {
                    JSONObject data = new JSONObject();
                    JSONObject appInfo = new JSONObject();
                    appInfo.putOpt("hasSecureArea", true);
                    appInfo.putOpt("sdkv", "v2");
                    appInfo.putOpt("appv", AppUtils.getAppVersion(context));
                    appInfo.putOpt("appId", PriraTo.getAppId());
                    String name = "";
                    if (TextUtils.isEmpty("")) {
                        PackageManager packageManager = context.getPackageManager();
                        try {
                            // Reads the app's own label and strips every space, so a label of "My
                            // Game App" is sent as "MyGameApp". If the package lookup fails, name
                            // stays "" and an empty name is still sent.
                            name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(),
                                    0)).toString();
                            name = name.replace(" ", "");
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    appInfo.putOpt("name", name);
                    appInfo.putOpt("pkg", context.getPackageName());
                    int screenWidth = AppUtils.getScreenWidth(context);
                    int screenHeight = AppUtils.getScreenHeight(context);
                    // Orientation is inferred from the screen size alone: 1920 by 1080 gives
                    // landscape true, 1080 by 1920 gives false, and a square screen also gives
                    // false because the test is strictly greater.
                    if (screenWidth > screenHeight) {
                        appInfo.putOpt("landscape", true);
                    } else {
                        appInfo.putOpt("landscape", false);
                    }

                    // A non-empty language held in the shared f.a() object overrides the device
                    // locale. The country just below follows the same rule with the j field.
                    if (TextUtils.isEmpty(com.prirato.sdk.core.a.f.a().i)) {
                        appInfo.putOpt("language", Locale.getDefault().getLanguage());
                    } else {
                        appInfo.putOpt("language", com.prirato.sdk.core.a.f.a().i);
                    }
                    if (TextUtils.isEmpty(com.prirato.sdk.core.a.f.a().j)) {
                        appInfo.putOpt("country", Locale.getDefault().getCountry());
                    } else {
                        appInfo.putOpt("country", com.prirato.sdk.core.a.f.a().j);
                    }

                    // The attribution library is reached by reflection, so the app builds and runs
                    // without it. If the class or a method is missing, the Exception or Error is
                    // caught and media_source is left out of appInfo entirely rather than sent as
                    // "".
                    try {
                        Class<?> forName = Class.forName("com.appsflyer.AppsFlyerLib");

                        Object forNameMethodObj = forName.getMethod("getInstance").invoke(forName);
                        String uid = (String) forNameMethodObj.getClass().getMethod("getAppsFlyerUID", Context.class)
                                .invoke(forNameMethodObj, context);

                        SharedPreferences preferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
                        // attributionId is read as a JSON string. An af_status of "organic" in any
                        // letter case is sent as "Organic"; any other status sends that JSON's own
                        // media_source. An empty preference sends "". Malformed JSON throws inside
                        // this try and is logged the same way as a missing library.
                        String attributionId = preferences.getString("attributionId", "");
                        if (!TextUtils.isEmpty(attributionId)) {
                            JSONObject jsonObject = new JSONObject(attributionId);
                            String afStatus = jsonObject.optString("af_status");
                            if (afStatus.toLowerCase().equals("Organic".toLowerCase())) {
                                appInfo.putOpt("media_source", "Organic");
                            } else {
                                appInfo.putOpt("media_source", jsonObject.optString("media_source"));
                            }
                        } else {
                            appInfo.putOpt("media_source", "");
                        }
                    } catch (Exception | Error e) {
                        Log.e("JsHandlerImpl","fetch appsflyer error");
                    }

                    // The country code falls back in three steps: a value stored in the local H5
                    // preference file, then PriraTo.getCountryCode(), then the device locale's
                    // country. The first non-empty one wins.
                    SharedPreferences sp = context.getSharedPreferences("prirato_h5_local_config_path", Context.MODE_PRIVATE);
                    String countryCodeStr = sp.getString("prirato_h5_country_code","");

                    if (TextUtils.isEmpty(countryCodeStr)) {
                        countryCodeStr = PriraTo.getCountryCode();
                    }

                    if (TextUtils.isEmpty(countryCodeStr)) {
                        countryCodeStr = Locale.getDefault().getCountry();
                    }

                    appInfo.putOpt("countryCode", countryCodeStr);

                    data.putOpt("appInfo", appInfo);
                    // Stored user data is parsed back into an object. If the stored string is not
                    // valid JSON, the JSONException jumps to the outer catch and the page receives
                    // no 1001 reply at all.
                    String userData = UserDataStore.getInstance().getUserData(context, this.activityId);
                    if (!TextUtils.isEmpty(userData)) {
                        data.putOpt("userData", new JSONObject(userData));
                    }

                    if (this.gameInfo != null) {
                        LogUtil.logDebug("JsHandlerImpl","the gameInfo" + gameInfo.a().toString());
                        data.putOpt("gameInfo", gameInfo.a());
                    }

                    // Optional custom services config from ConfigStore is passed through as an
                    // object. As with userData, an unparsable value aborts the whole reply.
                    String customServices = ConfigStore.getInstance().getString(context, "rich_ox_config_path", "rich_ox_config_custom_services");
                    if (!TextUtils.isEmpty(customServices)) {
                        data.putOpt("customServices", new JSONObject(customServices));
                    }
                    jsCallOutgoing.d = data;
                    LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
                    webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
                } catch (Exception e) {
                    LogUtil.logDebug("JsHandlerImpl","json error");
                }
                return true;
            }

            case 1002: {
                // A page-side status report. With {"result":true,"data":"x"} the callback gets
                // (true, 0, "x"). With {"result":false,"code":5,"data":"y"} it gets (false, 5,
                // "y"). A missing code is read as 0.
                JSONObject data = message.e;
                if (data != null) {
                    boolean result = data.optBoolean("result");
                    if (statusCallback != null && !statusReported) {
                        if (result) {
                            statusCallback.status(true, 0, data.optString("data"));
                        } else {
                            int code = data.optInt("code");
                            statusCallback.status(false, code, data.optString("data"));
                        }
                        statusReported = true;
                    }
                }
                return true;
            }
            case 1003: {
                JSONObject data = message.e;
                if (data != null) {
                    JSONObject jsonObject = data.optJSONObject("data");
                    if (jsonObject != null) {
                        String adunitkey = jsonObject.optString("adunitkey");
                        JSONObject params = jsonObject.optJSONObject("params");

                        // Loading prefers the Activity when one is set and otherwise uses the
                        // Context; the load result is reported by AdUnitManager through this
                        // handler rather than by a reply here.
                        AdUnitManager.getInstance().loadAd(activity == null? context : activity, this, adunitkey, adUnits, params);
                    }
                }

                return true;
            }

            case 1004: {
                JSONObject data = message.e;
                if (data != null) {
                    JSONObject jsonObject = data.optJSONObject("data");
                    if (jsonObject != null) {
                        String adunitkey = jsonObject.optString("adunitkey");
                        JSONObject params = jsonObject.optJSONObject("params");
                        // Stays -1 when there is no activity, when the key matches no ad unit, or
                        // when the type is outside the cases below. Every value other than 1 is
                        // reported to the page as success false, so the page cannot tell these
                        // cases apart.
                        int realResult = -1;

                        if (activity != null) {
                            AdUnitManager adUnitManager = AdUnitManager.getInstance();
                            Activity activity = this.activity;
                            com.prirato.sdk.core.d.b adUnit =
                                    adUnitManager.findAdUnit(adunitkey, adUnits);
                            if (adUnit != null) {
                                String adId = adUnit.b;
                                int adType = adUnit.c;
                                AdConfig adConfig = AdConfig.getInstance();
                                if (adConfig == null) {
                                    throw null;
                                }
                                // Ad types 1, 3, 5 and 8 share the mix view path, 2 is
                                // interstitial, 4 is rewarded video and 6 is mix full screen; the
                                // same numbers are used by the hide case 1019 and by
                                // setAdPosition.
                                switch (adType) {
                                    case 1:
                                    case 3:
                                    case 5:
                                    case 8:
                                        MixViewAd mixViewAd =
                                                TaurusXAdLoader.getMixViewAd(activity, adId);
                                        // A mix view is shown only if it exists, is ready and the
                                        // page sent params, because its position comes from
                                        // params; otherwise nothing is shown and the reply is
                                        // false.
                                        if (mixViewAd != null && mixViewAd.isReady() && params != null) {
                                            // Coordinates are read as doubles and truncated toward
                                            // zero via float and int: x 12.7 becomes 12 and -3.9
                                            // becomes -3. A missing key gives NaN, which casts to
                                            // 0.
                                            float x = (float) params.optDouble("x");
                                            float y = (float) params.optDouble("y");
                                            mixViewAd.setPositionUnity((int) x, (int) y);
                                            mixViewAd.showUnity(activity);
                                            realResult = 1;
                                        } else {
                                            realResult = 0;
                                        }
                                        break;
                                    case 2:
                                        InterstitialAd interstitialAd =
                                                TaurusXAdLoader.getInterstitial(activity, adId);
                                        if (interstitialAd.isReady()) {
                                            interstitialAd.show(activity);
                                            realResult = 1;
                                        } else {
                                            realResult = 0;
                                        }
                                        break;
                                    case 4:
                                        RewardedVideoAd rewardedVideoAd =
                                                TaurusXAdLoader.getRewardedVideo(activity, adId);
                                        if (rewardedVideoAd.isReady()) {
                                            rewardedVideoAd.show(activity);
                                            realResult = 1;
                                        } else {
                                            realResult = 0;
                                        }
                                        break;
                                    case 6:
                                        MixFullScreenAd mixFullScreenAd =
                                                TaurusXAdLoader.getMixFullScreenAd(activity, adId);
                                        if (mixFullScreenAd != null && mixFullScreenAd.isReady()) {
                                            mixFullScreenAd.show(activity);
                                            realResult = 1;
                                        } else {
                                            realResult = 0;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // The reply is sent whenever the inner data object is present, shown or
                        // not. When message.e or its data object is missing, no reply is sent.
                        c jsCallOutgoing = new c(message.c);
                        jsCallOutgoing.a = message.b;

                        try {
                            JSONObject jsonResponse = new JSONObject();
                            if (realResult == 1) {
                                jsonResponse.put("success", true);
                            } else {
                                jsonResponse.put("success", false);
                            }
                            jsCallOutgoing.d = jsonResponse;
                            LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
                            webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
                        } catch (Exception e) {
                            LogUtil.logDebug("JsHandlerImpl","json error");
                        }
                    }
                }
                return true;

            }

            case 1005: {
                JSONObject data = message.e;
                if (data != null) {
                    JSONObject jsonObject = data.optJSONObject("data");
                    if (jsonObject != null) {
                        // Only an object-valued userData is stored; a missing or non-object value
                        // is ignored without any reply to the page.
                        JSONObject userData = jsonObject.optJSONObject("userData");
                        if (userData != null) {
                            UserDataStore instance = UserDataStore.getInstance();
                            Context obj = this.context;
                            String str = this.activityId;
                            String userDataJson = userData.toString();
                            // The write happens under UserDataStore's lock, so it does not overlap
                            // any other block synchronized on the same object.
                            synchronized (instance.lock) {
                                ConfigStore configStore = ConfigStore.getInstance();
                                String historySpType = "rich_user_info_path_" + str;
                                if (configStore != null) {
                                    try {
                                        // The file name comes from activityId, so "42" writes to
                                        // rich_user_info_path_42. commit writes synchronously, and
                                        // any exception is swallowed, so the page is never told
                                        // whether the save worked.
                                        SharedPreferences.Editor edit = obj.getApplicationContext().getSharedPreferences(historySpType, 0).edit();
                                        edit.putString("rich_user_info", userDataJson);
                                        edit.commit();
                                    } catch (Exception e2) {
                                    }
                                } else {
                                    throw null;
                                }
                            }
                        }
                    }
                }

                return true;
            }

            case 1006: {
                JSONObject data = message.e;
                if (data != null && data.optBoolean("result")) {
                    data = data.optJSONObject("data");
                    if (data != null) {
                        int eventId = data.optInt("eventId");
                        JSONObject eventBody = data.optJSONObject("eventBody");

                        // Event 2003 is forwarded as stat event 1099 with the page's message under
                        // msg, added to the scene parameters built from sceneId and sceneConfig.
                        if (eventId == 2003 && eventBody != null) {
                            String errorMsg = eventBody.optString("message");
                            HashMap<String, Object> param = AppUtils.buildParams(this.sceneId, this.sceneConfig);
                            param.put("msg", errorMsg);
                            IntStat.reportEvent(1099, "ox_sdk_scene_report_error", "", param);
                        } else if (eventId == 2004 && eventBody != null) {
                            int eid = eventBody.optInt("eid");
                            String extKey = eventBody.optString("key");
                            HashMap<String, Object> eventDic;
                            if (TextUtils.isEmpty(this.sceneId)) {
                                eventDic = new HashMap<String, Object>();
                            } else {
                                eventDic = AppUtils.buildParams(this.sceneId, this.sceneConfig);
                            }
                            JSONObject extValue = eventBody.optJSONObject("value");
                            if (extValue != null) {
                                Iterator<String> iterator = extValue.keys();
                                while (iterator.hasNext()) {
                                    String next = iterator.next();
                                    eventDic.put(next, extValue.optString(next));
                                }
                            }
                            IntStat.reportEvent(eid, extKey, "", eventDic);
                        }
                    }
                }

                return true;
            }

            case 1007: {
                JSONObject data = message.e;
                if (data != null && data.optBoolean("result")) {
                    com.prirato.sdk.core.a.b entranceCallback = this.entrance;
                    if (entranceCallback != null) {
                        ((EntranceActivity$b) entranceCallback).this$0.finish();
                    }
                }

                return true;
            }

            case 1008: {
                return true;
            }
            case 1009: {
                return true;
            }

            case 1010: {
                try {
                    JSONObject data = message.e;
                    JSONObject json = new JSONObject();
                    if (data != null) {
                            if (data.optBoolean("result")) {
                            data = data.optJSONObject("data");
                            if (data != null) {
                                String title = data.optString("shareTitle");
                                String content = data.optString("shareContent");
                                String image = data.optString("shareImage");
                                // Keeps only the text after the first comma, which drops a
                                // data-URL header: "data:image/png;base64,AAAA" becomes "AAAA".
                                // With no comma, indexOf gives -1 and the whole string is kept.
                                // Invalid Base64 throws IllegalArgumentException, which is caught
                                // below and sends nothing.
                                image = image.substring(image.indexOf(',') + 1);
                                byte[] bytes = Base64.decode(image, Base64.NO_WRAP);
                                String shareUrl = data.optString("shareUrl");

                                // Both share callbacks are invoked if both are set. Each receives
                                // the shared json object, and the share outcome is reported later
                                // through ShareCallback or ShareCallbackNew rather than here.
                                if (this.shareRegisterCallback != null) {
                                    this.shareRegisterCallback.shareContent(title, content, bytes, new ShareCallback(this, json));
                                }
                                if (this.shareRegisterCallbackNew != null) {
                                    this.shareRegisterCallbackNew.shareContent(title, content, shareUrl, bytes, new ShareCallbackNew(this, json));
                                }
                                return true;
                            }
                            // A successful result without a data object ends as event 3009 with
                            // shareresult false, the same as a false result.
                            json.putOpt("shareresult", false);
                            triggerEvent(3009, json);
                        } else {
                            json.putOpt("shareresult", false);
                            triggerEvent(3009, json);
                        }
                    } else {
                        // With no params at all, the page gets a status reply with code -1 and
                        // also a 3009 event, but that event's body is empty and has no shareresult
                        // key.
                        sendStatusResponse(message, false, -1, "h5 params is null");
                        triggerEvent(3009, json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error error) {
                    error.printStackTrace();
                }

                return true;
            }

            case 1011: {
                JSONObject data = message.e;
                if (data != null && data.optBoolean("result")) {
                    data = data.optJSONObject("data");
                    if (data != null) {
                        String url = data.optString("url");
                        String signKey = data.optString("key");
                        JSONObject jsonPlayParams = data.optJSONObject("param");
                        // A missing url or signing key is answered with success false and code
                        // -100. The reply is posted through PostRunnable instead of being loaded
                        // directly.
                        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(signKey)) {
                            try {
                                c jsCallOutgoing = new c("call");
                                jsCallOutgoing.a = message.b;
                                JSONObject jsonResponse = new JSONObject();
                                jsonResponse.putOpt("success", false);

                                JSONObject errorResponse = new JSONObject();
                                errorResponse.putOpt("code", -100);

                                jsonResponse.putOpt("response", errorResponse);
                                jsCallOutgoing.d = jsonResponse;
                                LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
                                webView.post(new PostRunnable(this, jsCallOutgoing));
                            } catch (Exception e) {
                                LogUtil.logDebug("JsHandlerImpl","play error");
                            }
                        } else {
                            // Every param value is flattened to a string with optString, signed
                            // with the page-supplied key by AppUtils.addSign, and appended to url
                            // as a GET query. RequestCallback later sends the response to the
                            // page, tied to this message.
                            HashMap<String, Object> params = new HashMap<>();
                            if (jsonPlayParams != null) {
                                Iterator<String> keys = jsonPlayParams.keys();
                                while (keys.hasNext()) {
                                    String k = keys.next();
                                    params.put(k, jsonPlayParams.optString(k));
                                }
                            }
                            String generateGetUrl = HttpUtils.generateGetUrl(url, null, AppUtils.addSign(this.context, params, signKey));

                            JsonRequestHelper.get(generateGetUrl, null, new RequestCallback(this, message));
                        }
                    }
                }
                return true;
            }

            case 1012: {
                return true;
            }

            case 1013: {
                JSONObject data = message.e;
                if (data != null) {
                    if (data.optBoolean("result")) {
                        JSONObject jsonObject = data.optJSONObject("data");
                        if (jsonObject != null) {
                            String url = jsonObject.optString("url");
                            // Share parameters are flattened to strings the same way. Either or
                            // both registered callbacks generate the URL, and ShareUrlCallback or
                            // ShareUrlCallbackNew answers the page later through
                            // sendShareUrlResponse.
                            HashMap<String, Object> shareParams = new HashMap<>();
                            JSONObject jsonShareParams = jsonObject.optJSONObject("shareParams");
                            if (jsonShareParams != null) {
                                Iterator<String> iterator = jsonShareParams.keys();
                                while (iterator.hasNext()) {
                                    String next = iterator.next();
                                    shareParams.put(next, jsonShareParams.optString(next));
                                }
                            }
                            if (this.shareRegisterCallback != null) {
                                this.shareRegisterCallback.genShareUrl(url, shareParams, new ShareUrlCallback(this, message));
                            }
                            if (this.shareRegisterCallbackNew != null) {
                                this.shareRegisterCallbackNew.genShareUrl(url, shareParams, new ShareUrlCallbackNew(this, message));
                            }
                        } else {
                            // The three failure paths differ only in message text and all use code
                            // -1. If neither share callback is registered, no reply is ever sent.
                            sendShareUrlResponse(message, null, -1, "h5 data is null");
                        }
                    } else {
                        sendShareUrlResponse(message, null, -1, "h5 result not 0");
                    }
                } else {
                    sendShareUrlResponse(message, null, -1, "h5 params is null");
                }
                return true;
            }

            case 1016: {
                JSONObject data = message.e;
                if (data != null && data.optBoolean("result")) {
                    data = data.optJSONObject("data");
                    if (data != null) {
                        String url = data.optString("url");
                        String title = data.optString("title");
                        if (!TextUtils.isEmpty(url)) {
                            // Opens the page-supplied url, with its title, in WebOpenActivity; an
                            // empty url is ignored silently.
                            WebOpenActivity.a(this.context, url, title);
                        }
                    }
                }
                return true;
            }

            case 1017:
                sendUserData(message);
                return true;

            case 1018: {
                Log.d("rox","rox begin to bind WeChat");
                JSONObject data = message.e;
                if (data != null && data.optBoolean("result")) {
                    // Binding is delegated to the shared f.a() object's d field; the
                    // WeChatCallback holds this handler so that it can report back.
                    com.prirato.sdk.core.a.f.a().d.registerWeChat(new WeChatCallback(this));
                }
                return true;
            }

            case 1019: {
                JSONObject data = message.e;
                if (data != null && data.optBoolean("result")) {
                    JSONObject jsonObject = data.optJSONObject("data");
                    if (jsonObject != null) {
                        String adunitkey = jsonObject.optString("adunitkey");
                        AdUnitManager adUnitManager = AdUnitManager.getInstance();
                        Context ctx = context;
                        com.prirato.sdk.core.d.b adUnit =
                                adUnitManager.findAdUnit(adunitkey, adUnits);
                        if (adUnit != null) {
                            String adId = adUnit.b;
                            int adType = adUnit.c;
                            AdConfig adConfig = AdConfig.getInstance();
                            if (adConfig == null) {
                                throw null;
                            }
                            switch (adType) {
                                case 1:
                                case 3:
                                case 5:
                                case 8:
                                    MixViewAd mixViewAd =
                                            TaurusXAdLoader.getMixViewAd(ctx, adId);
                                    // Only the mix view types can be hidden; for every other ad
                                    // type, or an unknown key, the message is acknowledged with no
                                    // effect and no reply.
                                    if (mixViewAd != null) {
                                        mixViewAd.hideUnity();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                return true;
            }

            case 1020: {
                setAdPosition(message);
                return true;
            }

            case 1021:
                sendDeviceInfo(message);
                return true;

            case 1022: {
                updateFissionInfo(message);
                return true;
            }

            case 1023: {
                proxyRequest(message);
                return true;
            }

            case 1024: {
                // Handled by MessageTask on the ThreadManager pool instead of on the calling
                // thread.
                ThreadManager.getInstance().addTask(new MessageTask(this, message));
                return true;
            }

            case 1025: {
                updateInteractiveStatus(message);
                return true;
            }

            case 1026:
                sendAppInstallInfo(message);
                return true;

            case 1027: {
                openTarget(message);
                return true;
            }

            case 1028: {
                checkPermission(message);
                return true;
            }

            case 1029: {
                requestUsageAccess(message);
                return true;
            }

            case 1030:
                sendUsageDuration(message);
                return true;

            case 1031: {
                navigateToPage(message);
                return true;
            }

            case 1101:
                handleNoticeClick(message);
                return true;

            case 1102:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reads the stored user data twice, once to test it and once to parse it. Empty data is sent
     * as {}, and data that fails to parse drops the reply.
     */
    public final void sendUserData(d message) {
        c jsCallOutgoing = new c(message.c);
        jsCallOutgoing.a = message.b;

        try {
            JSONObject jsonResponse = new JSONObject();
            if (!TextUtils.isEmpty(UserDataStore.getInstance().getUserData(context, activityId))) {
                jsonResponse.putOpt("userData", new JSONObject(UserDataStore.getInstance().getUserData(context, activityId)));
            } else {
                jsonResponse.putOpt("userData", new JSONObject());
            }

            jsCallOutgoing.d = jsonResponse;
            LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
            webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
        } catch (Exception e) {
            LogUtil.logDebug("JsHandlerImpl","json error");
        }
    }

    /**
     * Repositions a mix view using the same key lookup and truncation as the show case in 1004,
     * but through the Context instead of the Activity. It does not show the ad and sends no reply.
     */
    public final void setAdPosition(d message) {
        JSONObject data = message.e;
        if (data != null && data.optBoolean("result")) {
            JSONObject jsonObject = data.optJSONObject("data");
            if (jsonObject != null) {
                String adunitkey = jsonObject.optString("adunitkey");
                JSONObject params = jsonObject.optJSONObject("params");
                if (params != null) {
                    AdUnitManager adUnitManager = AdUnitManager.getInstance();
                    Context ctx = context;
                    com.prirato.sdk.core.d.b adUnit =
                            adUnitManager.findAdUnit(adunitkey, adUnits);
                    if (adUnit != null) {
                        String adId = adUnit.b;
                        int adType = adUnit.c;
                        AdConfig adConfig = AdConfig.getInstance();
                        if (adConfig == null) {
                            throw null;
                        }
                        switch (adType) {
                            case 1:
                            case 3:
                            case 5:
                            case 8:
                                MixViewAd mixViewAd =
                                        TaurusXAdLoader.getMixViewAd(ctx, adId);
                                if (mixViewAd != null) {
                                    float x = (float) params.optDouble("x");
                                    float y = (float) params.optDouble("y");
                                    mixViewAd.setPositionUnity((int) x, (int) y);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Sends success true with app id, package name, advertising id, Android id, MAC address and
     * connection type. If building any field throws, the page receives nothing.
     */
    public final void sendDeviceInfo(d message) {
        try {
            c jsCallOutgoing = new c(message.c);
            jsCallOutgoing.a = message.b;
            JSONObject jsonResponse = new JSONObject();
            jsonResponse.putOpt("success", true);

            JSONObject deviceResponse = new JSONObject();
            deviceResponse.putOpt("appid", PriraTo.getAppId());
            deviceResponse.putOpt("bundleid", context.getPackageName());
            deviceResponse.putOpt("ifa", DataFlyerHelper.getInstance().getGAID(context));
            deviceResponse.putOpt("androidid", DataFlyerHelper.getInstance().getAndroidId(context));
            deviceResponse.putOpt("mac", AppUtils.getMacAddress(context));
            deviceResponse.putOpt("connectiontype", AppUtils.getConnectionType(context));

            jsonResponse.putOpt("response", deviceResponse);
            jsCallOutgoing.d = jsonResponse;
            LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
            webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
        } catch (Exception e) {
            LogUtil.logDebug("JsHandlerImpl","json error");
        }
    }
    
    /**
     * The three blocks fill slots 0, 1 and 2 of the shared e object for coin, change and points.
     * Each block is skipped when its object is absent, and a missing count is sent as 0.
     */
    public final void updateFissionInfo(d message) {
        Log.d("rox","rox update fission info");
        try {
            JSONObject data = message.e;
            if (data != null && data.optBoolean("result")) {
                data = data.optJSONObject("data");
                if (data != null) {
                    JSONObject coin = data.optJSONObject("coin");

                    if (coin != null) {
                        String title = coin.optString("title");
                        int count = coin.optInt("count");
                        com.prirato.sdk.core.a.f.a().e.updateInfo(0,title, count);
                    }
                    JSONObject change = data.optJSONObject("change");
                    if (change != null) {
                        String title = change.optString("title");
                        int count =change.optInt("count");
                        com.prirato.sdk.core.a.f.a().e.updateInfo(1,title, count);
                    }
                    JSONObject points = data.optJSONObject("points");
                    if (points != null) {
                        String title = points.optString("title");
                        int count =points.optInt("count");
                        com.prirato.sdk.core.a.f.a().e.updateInfo(2,title, count);
                    }
                }
            }
        }catch (Exception e) {
            LogUtil.logDebug("JsHandlerImpl","update gift info error");
            e.printStackTrace();
        }
    }

    /**
     * With serverType 2 the request runs as a NetworkTask on the ThreadManager pool. Any other
     * serverType goes to HttpUtils.sendNetworkRequest along with the method and serverType. Both
     * paths reply through webView.post, because the listener may not run on the view's thread.
     */
    public final void proxyRequest(final d message) {
        final c jsCallOutgoing;
        JSONObject data = message.e;
        if (data != null && data.optBoolean("result")) {
            data = data.optJSONObject("data");
            if (data != null) {
                String url = data.optString("host");
                int method = data.optInt("method");
                JSONObject params = data.optJSONObject("params");
                int contentType = data.optInt("serverType");
                // serverType is reused as the content type value for HttpUtils; only the value 2
                // is routed differently.
                if (contentType == 2) {
                    Context ctx = JsHandlerImpl.this.context;
                    JsonRequestHelper.OnRequestListener listener = new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int statusCode) {
                            try {
                                final c jsCallOutgoing = new c("call");
                                jsCallOutgoing.a = message.b;
                                JSONObject jsonResponse = new JSONObject();
                                jsonResponse.putOpt("success", false);

                                JSONObject errorResponse = new JSONObject();
                                errorResponse.putOpt("code", statusCode);

                                jsonResponse.putOpt("response", errorResponse);
                                jsCallOutgoing.d = jsonResponse;
                                LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.logDebug("JsHandlerImpl","play error");
                            }

                        }

                        @Override
                        public void onSuccess(String response) {
                            LogUtil.logDebug("JsHandlerImpl","Send network response " + response);
                            try {
                                final c jsCallOutgoing = new c("call");
                                jsCallOutgoing.a = message.b;
                                JSONObject jsonResponse = new JSONObject();
                                jsonResponse.putOpt("success", true);

                                // A response that is not a JSON object is dropped while success
                                // stays true, so the page can get success with no response field.
                                try {
                                    jsonResponse.putOpt("response", new JSONObject(response));
                                } catch (Exception | Error e) {
                                    e.printStackTrace();
                                }
                                jsCallOutgoing.d = jsonResponse;
                                LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.logDebug("JsHandlerImpl","play error");
                            }
                        }
                    };
                    ThreadManager.getInstance().addTask(new NetworkTask(params, ctx, url, listener));
                } else {
                    HttpUtils.sendNetworkRequest(this.context, url, method, params, contentType, new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int statusCode) {
                            try {
                                final c jsCallOutgoing = new c("call");
                                jsCallOutgoing.a = message.b;
                                JSONObject jsonResponse = new JSONObject();
                                jsonResponse.putOpt("success", false);

                                JSONObject errorResponse = new JSONObject();
                                errorResponse.putOpt("code", statusCode);

                                jsonResponse.putOpt("response", errorResponse);
                                jsCallOutgoing.d = jsonResponse;
                                LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.logDebug("JsHandlerImpl","play error");
                            }

                        }

                        @Override
                        public void onSuccess(String response) {
                            LogUtil.logDebug("JsHandlerImpl","Send network response " + response);
                            try {
                                final c jsCallOutgoing = new c("call");
                                jsCallOutgoing.a = message.b;
                                JSONObject jsonResponse = new JSONObject();
                                jsonResponse.putOpt("success", true);

                                try {
                                    jsonResponse.putOpt("response", new JSONObject(response));
                                } catch (Exception | Error e) {
                                    e.printStackTrace();
                                }
                                jsCallOutgoing.d = jsonResponse;
                                LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.logDebug("JsHandlerImpl","play error");
                            }
                        }
                    });
                }
            } else {
                // A successful result with no data object gets code -100. A false or missing
                // result gets no reply at all.
                try {
                    jsCallOutgoing = new c("call");
                    jsCallOutgoing.a = message.b;
                    JSONObject jsonResponse = new JSONObject();
                    jsonResponse.putOpt("success", false);

                    JSONObject errorResponse = new JSONObject();
                    errorResponse.putOpt("code", -100);

                    jsonResponse.putOpt("response", errorResponse);
                    jsCallOutgoing.d = jsonResponse;
                    LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());

                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
                        }
                    });
                } catch (Exception e) {
                    LogUtil.logDebug("JsHandlerImpl","play error");
                }
            }
        }

    }

    public final void updateInteractiveStatus(d message) {
        JSONObject data = message.e;
        // status 1 means true and also reports stat event 1304; any other status, including a
        // missing one read as 0, means false. The id and progress are passed through unchanged,
        // and nothing happens without a listener.
        if (data != null && data.optBoolean("result") && data.optJSONObject("data") != null) {
            JSONObject jsonObject =data.optJSONObject("data");
            int id = jsonObject.optInt("id");
            int status = jsonObject.optInt("status");
            int progress = jsonObject.optInt("progress");
            InterActiveListener listener = this.interActiveListener;
            if (listener != null) {
                if (status == 1) {
                    listener.updateStatusFormH5(id, true, progress);
                    IntStat.reportEvent(1304,
                            "ox_sdk_inter_active_fetch_profile_h5_success", "", AppUtils.buildParams(this.sceneId, this.sceneConfig));
                } else {
                    listener.updateStatusFormH5(id, false, progress);
                }
            }
        }

    }

    public final void sendAppInstallInfo(d handleMessage) {
        boolean checkApkExist = false;
        JSONObject data = handleMessage.e;
        if (data != null && data.optBoolean("result")) {
            JSONObject jSONObject = data.optJSONObject("data");
            String appName = jSONObject == null ? "" : jSONObject.optString("bundle");
            // An app counts as installed only if its package is found and it is not explicitly
            // disabled. Default and enabled states both pass.
            if (!TextUtils.isEmpty(appName) && context != null) {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo =null;
                try {
                    packageInfo = packageManager.getPackageInfo(appName, 0);
                } catch (Exception e) {
                }
                if (packageInfo != null) {
                    if (packageManager.getApplicationEnabledSetting(appName) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                        checkApkExist = true;
                    }
                }
            }
            c jsCallOutgoing = new c(handleMessage.c);
            jsCallOutgoing.a = handleMessage.b;
            try {
                JSONObject jsonResponse = new JSONObject();

                if (checkApkExist) {
                    jsonResponse.put("success", true);
                    JSONObject dataInfo = new JSONObject();

                    String installSource = "";
                    if (context != null && !TextUtils.isEmpty(appName)) {
                        PackageManager packageManager1 = context.getPackageManager();
                        // On API 30 and above the installer comes from getInstallSourceInfo. If
                        // that is empty or fails, the older getInstallerPackageName is used, and
                        // null becomes "".
                        if (Build.VERSION.SDK_INT >= 30) {
                            try {
                                InstallSourceInfo installSourceInfo = packageManager1.getInstallSourceInfo(appName);
                                if (installSourceInfo != null) {
                                    installSource = installSourceInfo.getInstallingPackageName();
                                }
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                            }
                        }
                        if (TextUtils.isEmpty(installSource)) {
                            installSource = packageManager1.getInstallerPackageName(appName);
                        }
                        if (installSource == null) {
                            installSource = "";
                        }
                    }
                    dataInfo.put("source", installSource);

                    // firstInstallTime is in milliseconds. The package is looked up again here,
                    // and -1 stays if that lookup fails.
                    long install_time = -1;
                    if (context != null) {
                        PackageManager packageManager2 = context.getPackageManager();
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = packageManager2.getPackageInfo(appName, 0);
                        } catch (Exception e) {
                        }
                        if (packageInfo != null) {
                            install_time = packageInfo.firstInstallTime;
                        }
                    }
                    dataInfo.put("installTime", install_time);
                    jsonResponse.put("data", dataInfo);
                } else {
                    // An app that is absent or disabled gets success false with no data. A false
                    // result gets no reply at all.
                    jsonResponse.put("success", false);
                }

                jsCallOutgoing.d = jsonResponse;
                LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
                webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
            } catch (Exception e) {
                LogUtil.logDebug("JsHandlerImpl","json error");
            }
        }

    }

    public final void openTarget(d message) {
        JSONObject data = message.e;
        if (data != null && data.optBoolean("result")) {
            data = data.optJSONObject("data");

            if (data == null) {
                return;
            }
            // type 1 launches the app whose package name is in content. Type 2 and any other
            // value, including a missing type read as 0, open content with AppUtils.openUrl. Type
            // 3 opens it in a browser, preferring the Activity. An empty content does nothing, and
            // no reply is sent in any case.
            int type = data.optInt("type");
            String content = data.optString("content");
            if (!TextUtils.isEmpty(content)) {
                if (type == 1) {
                    Context ctx = context;
                    try {
                        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(content);

                        if (intent != null) {
                            startActivityFromContext(ctx, intent);
                        }
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                } else {
                    if (type == 2) {
                        AppUtils.openUrl(context, content);
                    } else if (type == 3) {
                        if (activity != null) {
                            AppUtils.openUrlInBrowser(activity, content);
                        } else {
                            AppUtils.openUrlInBrowser(context, content);
                        }
                    } else {
                        AppUtils.openUrl(context, content);
                    }
                }
            }
        }

    }

    public final void checkPermission(d message) {
        JSONObject data = message.e;
        if (data != null && data.optBoolean("result")) {
            String needCheck = data.optJSONObject("data") == null ? "" : data.optJSONObject("data").optString("permission");
            boolean checkPass = false;
            if (!TextUtils.isEmpty(needCheck)) {
                int intNeedCheck = -1;
                // The hash switch is followed by an equals check, so only the exact usage-stats
                // permission string maps to 0; every other string, colliding or not, stays -1.
                switch (needCheck.hashCode()) {
                    case -162862488:
                        if (needCheck.equals("android.permission.PACKAGE_USAGE_STATS")) {
                            intNeedCheck = 0;
                            break;
                        }
                        break;
                }
                switch (intNeedCheck) {
                    case 0:
                        // Usage access is granted through the Usage Access settings screen, so it
                        // is checked with AppUtils.hasUsageStatsPermission; any other permission
                        // name uses checkCallingOrSelfPermission.
                        checkPass = AppUtils.hasUsageStatsPermission(context);
                        break;
                    default:
                        checkPass = context.checkCallingOrSelfPermission(needCheck) == PackageManager.PERMISSION_GRANTED;
                        break;
                }
            }

            // An empty permission name leaves checkPass false, so the page gets success false
            // rather than an error.
            c jsCallOutgoing = new c(message.c);
            jsCallOutgoing.a = message.b;
            try {
                JSONObject jsonResponse = new JSONObject();
                if (checkPass) {
                    jsonResponse.put("success", true);
                } else {
                    jsonResponse.put("success", false);
                }
                jsCallOutgoing.d = jsonResponse;
                LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
                webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
            } catch (Exception e) {
                LogUtil.logDebug("JsHandlerImpl","json error");
            }

        }

    }

    public final void requestUsageAccess(d message) {
        JSONObject data = message.e;
        if (data != null && data.optBoolean("result")) {
            String needRequest = data.optJSONObject("data") == null ? "" : data.optJSONObject("data").optString("permission");
            if (!TextUtils.isEmpty(needRequest)) {
                int intNeedRequest = -1;
                switch (needRequest.hashCode()) {
                    case -162862488:
                        if (needRequest.equals("android.permission.PACKAGE_USAGE_STATS")) {
                            intNeedRequest = 0;
                            break;
                        }
                }
                // Only the usage-stats permission is acted on, and only when an Activity is set.
                // No reply is sent, so the page has to ask again with 1028 to learn the outcome.
                switch (intNeedRequest) {
                    case 0:
                        if (this.activity == null) {
                            break;
                        }
                        try {
                            // First tries the settings screen scoped to this package. If starting
                            // it throws, it retries with the unscoped settings action; a failure
                            // in that retry is not caught here.
                            startActivityFromActivity(this.activity, new Intent("android.settings.USAGE_ACCESS_SETTINGS", Uri.parse("package:" + this.activity.getPackageName())));
                        } catch (Exception | Error e) {
                            startActivityFromActivity(this.activity, new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                        }
                        break;
                }
            }
        }
    }

    public final void sendUsageDuration(d message) {
        JSONObject data = message.e;
        if (data != null && data.optBoolean("result")) {

            data = data.optJSONObject("data");

            if (data == null) {
                data = new JSONObject();
            }
            // A missing start_time reads as 0 and a missing data object as {}. An empty pkg sends
            // duration 0 without touching UsageStats.
            long time = data.optLong("start_time");
            String packageName = data.optString("pkg");

            c jsCallOutgoing = new c(message.c);
            jsCallOutgoing.a = message.b;
            try {
                JSONObject jsonResponse = new JSONObject();
                if (!TextUtils.isEmpty(packageName)) {
                    Context ctx = context;
                    // UsageStats.instance is created lazily from the current context on first use
                    // and then kept for later calls.
                    if(UsageStats.instance ==null){
                        UsageStats.instance = new UsageStats(ctx);
                    }
                    jsonResponse.put("duration", UsageStats.instance.getDuration(packageName, time));
                } else {
                    jsonResponse.put("duration", 0);
                }

                jsCallOutgoing.d = jsonResponse;
                LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
                webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
            } catch (Exception e) {
                LogUtil.logDebug("JsHandlerImpl","json error");
            }
        }

    }

    public final void navigateToPage(d message) {
        JSONObject data = message.e;
        if (data != null && data.optBoolean("result")) {
            data = data.optJSONObject("data");
            if (data != null) {
                int pageTagCode = data.optInt("pageTag");
                PageToActivityCallback callback = this.pageCallback;
                if (callback != null) {
                    // The page's integer pageTag is mapped through PageTagEnum.forPageTagEnum, and
                    // a missing tag is read as 0. The callback decides what page to open, and no
                    // reply is sent.
                    callback.pageToActivity(PageToActivityCallback.PageTagEnum.forPageTagEnum(pageTagCode));
                }
            }
        }
    }

    public final void handleNoticeClick(d message) {
        JSONObject data = message.e;
        if (data != null) {
            if (data.optBoolean("result")) {
                JSONObject jSONObject = data.optJSONObject("data");
                if (jSONObject != null) {
                    // clicktype 1 is treated as entering the scene. Any other clicktype, a missing
                    // data object or a false result calls the notice callback's a() instead. Both
                    // branches cast noticeCallback to NoticeStyleActivity$a.
                    if (jSONObject.optInt("clicktype") == 1) {
                        NoticeCallback callback = this.noticeCallback;
                        if (callback != null) {
                            NoticeStyleActivity$a noticeListener = (NoticeStyleActivity$a) callback;
                            NoticeStyleActivity noticeActivity = noticeListener.this$0;
                            if (noticeActivity == null) {
                                throw null;
                            }
                            // The order here is: report stat 1009, record the click, store
                            // NoticeStyleActivity.a into EntranceActivity.g, start the entrance
                            // from the notice activity, optionally call login, then finish the
                            // notice. Failures while starting the entrance are swallowed, so the
                            // notice still finishes.
                            IntStat.reportEvent(1009, "ox_sdk_scene_entrance_click", "",
                                    AppUtils.buildParams(NoticeStyleActivity.a.getAppEntryId(),
                                    NoticeStyleActivity.a.getActivityInfo()));
                            try {
                                NoticeStyleActivity.a.reportClick();
                                EntranceActivity.g = NoticeStyleActivity.a;
                                EntranceActivity.a(noticeActivity);
                            } catch (Exception e) {
                            }
                            if (NoticeStyleActivity.a.getDialogCallback() != null) {
                                NoticeStyleActivity.a.getDialogCallback().login();
                            }
                            noticeListener.this$0.finish();
                        }
                    } else {
                        NoticeCallback callback = this.noticeCallback;
                        if (callback != null) {
                            ((NoticeStyleActivity$a) callback).a();
                        }
                    }
                } else {
                    NoticeCallback callback = this.noticeCallback;
                    if (callback != null) {
                        ((NoticeStyleActivity$a) callback).a();
                    }
                }
            } else {
                NoticeCallback callback = this.noticeCallback;
                if (callback != null) {
                    ((NoticeStyleActivity$a) callback).a();
                }
            }
        }
    }

    public void triggerAdStatus(String adStatus,int status) {
        try {
            c jsCallOutgoing = new c("event");
            // Pushes event 3005 with the first argument under adkey and the status number under
            // adstatus.
            jsCallOutgoing.b = 3005;

            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.putOpt("adkey", adStatus);
            jSONObject2.putOpt("adstatus", status);

            jsCallOutgoing.d = jSONObject2;
            LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
            webView.loadUrl("javascript:window.TaurusXJSBridge.trigger("+jsCallOutgoing.toString()+")");
        } catch (Exception e) {
            LogUtil.logDebug("JsHandlerImpl","play error");
        }
    }

    public final void sendShareUrlResponse(d messageGenUrl, String shareUrl, int errCode, String errMsg) {
        c jsCallOutgoing = new c(messageGenUrl.c);
        jsCallOutgoing.a = messageGenUrl.b;
        try {
            JSONObject jsonResponse = new JSONObject();
            // A non-empty URL yields success true with code 0 and data.shareUrl. Null or empty
            // yields success false with the given code and msg.
            if (!TextUtils.isEmpty(shareUrl)) {
                jsonResponse.putOpt("success", true);

                JSONObject responseObject = new JSONObject();
                JSONObject resultObject = new JSONObject();
                responseObject.putOpt("code", 0);
                resultObject.putOpt("shareUrl", shareUrl);
                responseObject.putOpt("data", resultObject);

                jsonResponse.putOpt("response", responseObject);
            } else {
                jsonResponse.putOpt("success", false);

                JSONObject errorObject = new JSONObject();
                errorObject.putOpt("code", errCode);
                errorObject.putOpt("msg", errMsg);

                jsonResponse.putOpt("response", errorObject);
            }
            jsCallOutgoing.d = jsonResponse;
            LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
            webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
        } catch (Exception e) {
            LogUtil.logDebug("JsHandlerImpl","json error");
        }

    }
    public void triggerRewardStatus(String jsonCallIncoming,int status){
        try {
            c jsCallOutgoing = new c("event");
        jsCallOutgoing.b = 3004;

        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.putOpt("adkey", jsonCallIncoming);
        jSONObject2.putOpt("adstatus", status);
        // canrewarded is true for status 1 and false for status 0; any other status omits the key.
        if (status == 1) {
            jSONObject2.putOpt("canrewarded", true);
        } else if (status == 0) {
            jSONObject2.putOpt("canrewarded", false);
        }

        // Seconds since the epoch, truncated: 12345678 ms becomes 12345.
        long currentTimeMillis = System.currentTimeMillis() / 1000 ;
        String userId = PriraTo.getUserId();
        String activityId = this.activityId;
        // The watchvideo block with timestamp and sign is added only when activityId and user id
        // are both non-empty and SignUtil returns a non-empty signature. The same timestamp is
        // both signed and sent, so the two values must match.
        if (!TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(userId)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("uid_fission", userId);
            hashMap.put("activity_id", activityId);
            hashMap.put("timestamp", currentTimeMillis);
            String sign = SignUtil.sign(this.context, hashMap);
            if (!TextUtils.isEmpty(sign)) {
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.putOpt("timestamp", currentTimeMillis);
                jSONObject3.putOpt("sign", sign);
                jSONObject2.putOpt("watchvideo", jSONObject3);
            }
        }

            jsCallOutgoing.d = jSONObject2;

            LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
            webView.loadUrl("javascript:window.TaurusXJSBridge.trigger("+jsCallOutgoing.toString()+")");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug("JsHandlerImpl","play error");
        }


    }

    /**
     * Pushes a page event with the given id and body through trigger rather than as a reply. JSON
     * building failures are only logged.
     */
    public final void triggerEvent(int event, JSONObject response) {
        try {
            c jsCallOutgoing = new c("event");
            jsCallOutgoing.b = event;
            jsCallOutgoing.d = response;
            LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());
            webView.loadUrl("javascript:window.TaurusXJSBridge.trigger("+jsCallOutgoing.toString()+")");
        } catch (Exception e) {
            LogUtil.logDebug("JsHandlerImpl","play error");
        }
    }

    public final void sendStatusResponse(d message, boolean status, int code, String msg) {
        final c jsCallOutgoing;
        try {
            jsCallOutgoing = new c(message.c);
            jsCallOutgoing.a = message.b;
            JSONObject jsonResponse = new JSONObject();
            // This reply puts its flag under status, while the other replies in this class use
            // success.
            jsonResponse.putOpt("status", status);

            JSONObject resultObject = new JSONObject();
            resultObject.putOpt("code", code);
            resultObject.putOpt("msg", msg);

            jsonResponse.putOpt("response", resultObject);
            jsCallOutgoing.d = jsonResponse;
            LogUtil.logDebug("JsHandlerImpl","the call is " + jsCallOutgoing.toString());

            webView.loadUrl("javascript:window.TaurusXJSBridge._handleMessageFromNative("+jsCallOutgoing.toString()+")");
        } catch (Exception e) {
            LogUtil.logDebug("JsHandlerImpl","play error");
        }
    }

    // Logs the call for SafeDK, then starts the activity if an intent is given.
    public static void startActivityFromActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Runs only after the null check. Exceptions from startActivity are not caught here, so
        // callers wrap these helpers themselves, as openTarget and requestUsageAccess do.
        activity.startActivity(intent);
    }

    // Logs the call for SafeDK, then starts the activity if an intent is given.
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
