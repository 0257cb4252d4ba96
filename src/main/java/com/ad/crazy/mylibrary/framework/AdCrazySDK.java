package com.ad.crazy.mylibrary.framework;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.EventTracker;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ads.loader.AdController;
import ads.loader.AdManager2;
import app.ad.model.AdPlacement;
import app.ads.AdConfig;
import app.analytics.AdRevenueTracker;

/**
 * The mediation module: holds the application context, the ad-unit pools and the controller
 * (ads.loader.AdManager2) that loads and shows over AppLovin MAX, TradPlus and AdMob through the
 * app/ads3 providers, and receives the revenue/click notifications of those providers.
 * <p>
 * The pools of the "2.0 cached pool", the per-format unit lists, the reload period and the
 * mix-in switch are the app's settings in app.ads.AdConfig.
 */
public final class AdCrazySDK {

    /** The network an ad unit belongs to. */
    public enum AdSource {
        MAX,
        TP,
        Admob
    }

    private static final AdCrazySDK INSTANCE = new AdCrazySDK();

    private volatile Context applicationContext;
    private AdController controller;

    private AdCrazySDK() {
    }

    public static AdCrazySDK get() {
        return INSTANCE;
    }

    /**
     * Keeps the application context, starts the ad networks the pools use and then the
     * controller. Safe to call more than once.
     */
    public synchronized void init(Context context) {
        if (context != null && applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            AppLovinSdk max = AppLovinSdk.getInstance(applicationContext);
            max.setMediationProvider("max");
            max.initializeSdk(config -> DebugLog.log(" AppLovin MAX initialized"));
            TradPlusSdk.initSdk(applicationContext, AdConfig.getTradPlusAppId());
            MobileAds.initialize(applicationContext);
        }
        getController().start();
    }

    public synchronized AdController getController() {
        if (controller == null) {
            controller = new AdManager2();
        }
        return controller;
    }

    /** Null until {@link #init(Context)}. */
    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * The network of an ad unit, from the unit id's form: AdMob units are "ca-app-pub-…",
     * AppLovin MAX units are 16 hex digits and TradPlus units 32. Null for an empty or unknown id.
     */
    public AdSource parseAdType(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return null;
        }
        String id = adUnitId.trim();
        if (id.startsWith("ca-app-pub-")) {
            return AdSource.Admob;
        }
        if (id.matches("[0-9a-fA-F]{16}")) {
            return AdSource.MAX;
        }
        if (id.matches("[0-9a-fA-F]{32}")) {
            return AdSource.TP;
        }
        return null;
    }

    /** The view ids of a native-ad layout; null when there is no such layout. */
    public NativeLayoutConfig getNativeConfig(int layoutId) {
        Context context = applicationContext;
        if (layoutId == 0 || context == null) {
            return null;
        }
        return new NativeLayoutConfig(context, layoutId);
    }

    /** Period of the controller's background reload; below one second there is none. */
    public long getCycleLoadInterval() {
        return AdConfig.getCycleLoadInterval();
    }

    /** The units of a format that every load loads and every show picks the best-paying of. */
    public List<String> getAdUnitConfigFor2_0_CachedPool(AdTypes type) {
        switch (type) {
            case INS:
                return new ArrayList<>(AdConfig.getInterstitialPool());
            case VIDEO:
                return new ArrayList<>(AdConfig.getRewardedPool());
            default:
                return new ArrayList<>(AdConfig.getNativePool());
        }
    }

    /** The pool of a format as placements, each with the network its id's form names. */
    public List<AdPlacement> getAdUnitConfigFor(AdTypes type) {
        List<AdPlacement> list = new ArrayList<>();
        for (String id : getAdUnitConfigFor2_0_CachedPool(type)) {
            list.add(new AdPlacement(parseAdType(id), id, type));
        }
        return list;
    }

    /** Whether a rewarded-video slot may be filled by a better-paying interstitial. */
    public boolean isEnableVideoMixIns() {
        return AdConfig.isVideoMixInsEnabled();
    }

    /** An ad of the given format earned revenue (USD) at the given eCPM. */
    public void notifyAdRevenue(AdTypes type, double revenueUsd, double ecpm, String sourceKey, HashMap<String, String> params) {
        if (DebugLog.enabled) {
            DebugLog.log(String.format(Locale.US, " ad revenue %s %f ecpm %f %s %s", type, revenueUsd, ecpm, sourceKey, params));
        }
        if (revenueUsd > 0) {
            AdRevenueTracker.getInstance().trackRevenue(revenueUsd);
        }
    }

    /** An ad of the given format was clicked. */
    public void notifyAdClick(AdTypes type, double revenueUsd, double ecpm, String sourceKey, HashMap<String, String> params) {
        if (DebugLog.enabled) {
            DebugLog.log(String.format(Locale.US, " ad click %s %f ecpm %f %s %s", type, revenueUsd, ecpm, sourceKey, params));
        }
    }

    /** Sends an ad event to the app's event pipeline. An unnamed event is dropped. */
    public void reportEvent_EventIO(String eventName, HashMap<String, Object> params) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        EventTracker.trackEvent(eventName, params);
    }

    /** Sends an ad event to Firebase Analytics. An unnamed event is dropped. */
    public void reportEvent_Firebase(String eventName, Bundle params) {
        Context context = applicationContext;
        if (TextUtils.isEmpty(eventName) || context == null) {
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }
}
