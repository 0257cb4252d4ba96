package com.dorbetec.baselib.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device traits that change how the app presents itself.
 */
public class DeviceUtils {

    /**
     * Whether reminders should use the compact notification layout. Some makers' ROMs (Xiaomi,
     * Vivo, Oppo and their sub-brands) cut custom notification views down to the small height, so
     * the big layout would be clipped there.
     */
    public static boolean prefersSmallNotification(Context context) {
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT);
        return brand.contains("xiaomi") || brand.contains("redmi") || brand.contains("vivo")
                || brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus");
    }
}
