// Stand-in for the MetaFraud fingerprint collector (com.meta.fraud.sdk): a basic device description from android.os.Build and the display.
package com.meta.fraud.sdk.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class InfoGenerator {

    private InfoGenerator() {
    }

    /** A new, changeable map each call. */
    public static Map<String, Object> generateFPInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("device", Build.DEVICE);
        info.put("product", Build.PRODUCT);
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("sdk_int", Build.VERSION.SDK_INT);
        info.put("locale", Locale.getDefault().toString());
        info.put("timezone", TimeZone.getDefault().getID());
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            info.put("screen_width", dm.widthPixels);
            info.put("screen_height", dm.heightPixels);
            info.put("density_dpi", dm.densityDpi);
        }
        return info;
    }
}
