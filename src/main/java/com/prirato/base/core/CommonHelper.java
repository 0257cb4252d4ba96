package com.prirato.base.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import bs.codec.StringCodec;
import bs.common.DeviceUtils;
import bs.util.BluetoothUtils;
import app.utils.ConfigStore;

import com.meta.fraud.sdk.MetaFraud;
import com.prirato.base.PriraTo;
import com.prirato.base.dataflyer.DataFlyerHelper;
import com.satori.sdk.io.event.openudid.OpenUDIDClient;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Common helper for ROX SDK library.
 */
public class CommonHelper {

  /**
   * This function returns the base information of ROX SDK library.
   * 
   * @param context The context for current status.
   * @return The base information of current device.
   */
  public static HashMap<String, Object> generateBaseParams(Context context) {
    HashMap<String, Object> params = new HashMap<>();
    try {
      params.put(StringCodec.decode(""), PriraTo.getAppId()); // app id
      params.put(StringCodec.decode(""), DeviceUtils.getAppBuild(context));
      params.put(StringCodec.decode(""), DeviceUtils.getAppVersion(context));
      params.put(StringCodec.decode(""), context.getPackageName()); // package name
      params.put(StringCodec.decode(""), StringCodec.decode(""));
      params.put(StringCodec.decode(""), 144);
      params.put(StringCodec.decode(""), Build.BRAND); // device brand
      params.put(StringCodec.decode(""), Build.MODEL); // device model
      params.put(StringCodec.decode(""), StringCodec.decode(""));
      params.put(StringCodec.decode(""), DeviceUtils.getVendorId(context));
      params.put(StringCodec.decode(""), Build.VERSION.RELEASE); // os version
      params.put(StringCodec.decode(""), DeviceUtils.getSystemMemory(context));
      params.put(StringCodec.decode(""), DeviceUtils.getSystemDisk(context));
      try {
        params.put(StringCodec.decode(""),
            context.getResources().getDisplayMetrics().densityDpi); // device density
      } catch (Exception e) {
        params.put(StringCodec.decode(""), -1); // device density
      }
      params.put(StringCodec.decode(""), BluetoothUtils.getAddress(context));
      if (!DataFlyerHelper.getInstance().hasInit()) {
        DataFlyerHelper.getInstance().init(context);
      }
      params.put(StringCodec.decode(""), DataFlyerHelper.getInstance().getGAID(context)); // GAID
      params.put(StringCodec.decode(""), DataFlyerHelper.getInstance().getAndroidId(context)); // Android ID
      int orientation = context.getResources().getConfiguration().orientation;
      int orientValue = -1;
      if (orientation == Configuration.ORIENTATION_PORTRAIT) { // portrait
        orientValue = 0;
      } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // landscape
        orientValue = 1;
      }
      params.put(StringCodec.decode(""), orientValue); // screen orientate
      String device_language = "";
      try {
        device_language = Locale.getDefault().getLanguage();
      } catch (Exception e) {
        device_language = "";
      }
      params.put(StringCodec.decode(""), device_language); // device language
      String countryCode = "";
      if (TextUtils.isEmpty(PriraTo.getCountryCode())) { // get country code from device
        countryCode = Locale.getDefault().getCountry();
        params.put(StringCodec.decode(""), countryCode);
      } else { // get the country code from setting.
        countryCode = PriraTo.getCountryCode();
        params.put(StringCodec.decode(""), countryCode);
      }
      params.put(StringCodec.decode(""), OpenUDIDClient.getOpenUDID(context)); // ROX random ID
      params.put(StringCodec.decode(""), PriraTo.getUserId()); // ROX user ID
      if (!TextUtils.isEmpty(PriraTo.getPlatformId())) {
        params.put(StringCodec.decode(""), PriraTo.getPlatformId());
      }
      params.put(StringCodec.decode(""), PriraTo.getDeviceId()); // ROX device ID
      if (!TextUtils.isEmpty(PriraTo.getWDExtendInfo())) {
        params.put(StringCodec.decode(""), PriraTo.getWDExtendInfo());
      }
      if (!TextUtils.isEmpty(PriraTo.getChannel())) {
        params.put(StringCodec.decode(""), PriraTo.getChannel());
      }
      params.put(StringCodec.decode(""), System.currentTimeMillis());
      String timezoneId = TimeZone.getDefault().getID();
      params.put(StringCodec.decode(""), timezoneId);
      params.put(StringCodec.decode(""), DeviceUtils.getScreenInsets(context));
      // Optional values read through reflection; failures are only logged.
      try {
        Class<?> clazz = Class.forName(StringCodec.decode(""));
        Method getMethod = clazz.getMethod(StringCodec.decode(""), Context.class);
        if (getMethod != null) {
          int intValue = (Integer) getMethod.invoke(clazz, context);
          params.put(StringCodec.decode(""), intValue);
        }
      } catch (Exception | Error e) {
        e.printStackTrace();
      }

      try {
        Class<?> clazz = Class.forName(StringCodec.decode(""));
        Method getMethod = clazz.getMethod(StringCodec.decode(""), Context.class);
        if (getMethod != null) {
          int intValue = (Integer) getMethod.invoke(clazz, context);
          params.put(StringCodec.decode(""), intValue);
        }
      } catch (Exception | Error e) {
        e.printStackTrace();
      }
    } catch (Exception | Error e) {
      e.printStackTrace();
    }
    return params;
  }

  /**
   * Get ROX Config host name.
   *
   * @param context The context for current status.
   * @return The host name of ROX Config.
   */
  public static String getROXConfigUrl(Context context) {
    String gid = ConfigStore.getInstance().getString(context,
        StringCodec.decode(""),
        StringCodec.decode(""));
    if (!TextUtils.isEmpty(gid)) {
      return gid;
    }

    // Return default url
    String defaultUrl = StringCodec.decode(PriraTo.getTestMode() ? "" : "");
    return defaultUrl;
  }

  /**
   * Get ROX Event host name.
   *
   * @param context The context for current status.
   * @return The host name of ROX Event API.
   */
  public static String getROXEventUrl(Context context) {
    String gid = ConfigStore.getInstance().getString(context,
        StringCodec.decode(""),
        StringCodec.decode(""));
    if (!TextUtils.isEmpty(gid)) {
      return gid;
    }

    // Return default url
    String defaultUrl = StringCodec.decode(PriraTo.getTestMode() ? "" : "");
    return defaultUrl;
  }

  /**
   * Get ROX Main API host name.
   *
   * @param context The context for current status.
   * @return The host name of ROX Main API.
   */
  public static String getROXHostUrl(Context context) {
    String gid = ConfigStore.getInstance().getString(context,
        StringCodec.decode(""),
        StringCodec.decode(""));
    if (!TextUtils.isEmpty(gid)) {
      return gid;
    }

    // Return default url
    String defaultUrl = StringCodec.decode(PriraTo.getTestMode() ? "" : "");
    return defaultUrl;
  }

  /**
   * Get ROX Strategy API host name.
   *
   * @param context The context for current status.
   * @return The host name of ROX Strategy API.
   */
  public static String getROXStrategyUrl(Context context) {
    String gid = ConfigStore.getInstance().getString(context,
        StringCodec.decode(""),
        StringCodec.decode(""));
    if (!TextUtils.isEmpty(gid)) {
      return gid;
    }

    // Return default url
    String defaultUrl = StringCodec.decode(PriraTo.getTestMode() ? "" : "");
    return defaultUrl;
  }

  /**
   * Get customized API url by key name.
   *
   * @param context The context for current status.
   * @param keyName The key name of customized API.
   * @return The API url.
   */
  public static String getCustomDomain(Context context, String keyName) {
    String gid = ConfigStore.getInstance().getString(context,
        StringCodec.decode(""),
        StringCodec.decode(""));
    if (!TextUtils.isEmpty(gid)) {
      try {
        JSONObject root = new JSONObject(gid);
        String url = root.optString(keyName);
        return !TextUtils.isEmpty(url) ? url : "";
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return "";
  }

  /**
   * Initialize Fraud API.
   *
   * @param context The context for current status.
   */
  public static void initFraudSdk(Context context, String APP_ID) {
    MetaFraud.getInstance().initSDK(context, APP_ID);
  }

}
