package app.identity;

import android.content.Context;
import android.text.TextUtils;

import app.log2.SdkLog;

import crypto.StringDecoder;

import java.util.Locale;

/**
 * Fetches and caches the advertising identifier.
 */
public class AdIdManager {

    /**
     * The cached ad identifier after discovery.
     */
    private static String cachedId;

    /** The ad id found by an earlier lookup, without a new lookup ("" or null before one). */
    public static String getCachedAdId() {
        return cachedId;
    }

    public static String getAdId(Context context) {
        String theId = AdIdManager.fetchAdId(context);

        SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + theId);
        return theId;
    }

    /**
     * Gets the advertising identifier for this device. If no entry can be found,
     * the empty string is returned
     * @param context A valid Android context to use.
     * @return The ad ID as a string.
     */
    public static String fetchAdId(Context context) {

        if (context == null) {
            return "";
        }

        if (TextUtils.isEmpty(cachedId)) {
            cachedId = "";

            try {
                AdIdService.AdIdInfo adInfo = AdIdService.getAdInfo(context);
                cachedId = adInfo.getId();
            }
            catch (Exception ex) {
                SdkLog.errorWithThrowable(StringDecoder.decode(""), StringDecoder.decode("") + ex, ex);
                cachedId = "";
            }
            return cachedId;
        }
        else {
            return cachedId;
        }
    }

    /**
     * Returns whether limited ad tracking is enabled.
     * @return Whether limited ad tracking is enabled, or false if it can't be determined.
     */
    public static boolean isLimitAdTracking(Context context) {
       boolean isDisabled = false;
        try {
            AdIdService.AdIdInfo adInfo = AdIdService.getAdInfo(context);
            isDisabled = adInfo.isLimitEnabled();
        } catch (Exception e) {
            isDisabled = false;
        }

        return isDisabled;
    }


    /**
     * Returns the country of the ENGLISH locale.
     * @return the country of the ENGLISH locale, or an empty string if it can't be determined.
     */
    public static String getCountryCode() {
        try{
            return Locale.ENGLISH.getCountry();
        }
        catch(Exception e){
            return "";
        }
    }
}
