/*
 * Looks up the advertising id at most once per success and caches it in a static field, where the
 * sentinel marks a failed or in-progress lookup. Later calls, and calls with a null context, just
 * read that field.
 */
package app.device2;

import android.content.Context;
import android.text.TextUtils;

public final class DeviceIdProvider {
    private static String cachedId;

    // The all-zero id marks a lookup that produced no usable id; callers receive "" for it.
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "00000000-0000-0000-0000-000000000000".equals(cachedId) ? "" : cachedId;
        }
        if (!TextUtils.isEmpty(cachedId)) {
            return "00000000-0000-0000-0000-000000000000".equals(cachedId) ? "" : cachedId;
        }
        // The sentinel is set before the lookup so callers arriving mid-lookup get "" instead of
        // starting a second one. A lookup that throws leaves the sentinel in place, so it is never
        // retried.
        cachedId = "00000000-0000-0000-0000-000000000000";
        try {
            AdvertisingIdInfo advertisingIdInfo = AdvertisingIdInfo.getInfo(context);
            cachedId = advertisingIdInfo.id;
        } catch (Exception | Error e) {
            cachedId = "00000000-0000-0000-0000-000000000000";
            return "";
        }
        return cachedId;
    }
}
