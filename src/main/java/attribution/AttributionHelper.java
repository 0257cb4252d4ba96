/*
 * Works out two attribution values, a user ID and a media source, and keeps each in a static field
 * for the life of the process. Each getter asks the Adjust SDK first and falls back to AppsFlyer
 * only when Adjust gives an empty value. Both methods are synchronized on the class, so concurrent
 * first calls resolve the value once at a time.
 */
package attribution;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.log.Logger2;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;

public class AttributionHelper {
    private static String uid;
    private static String mediaSource;

    public static synchronized String getUid(Context context) {
        // Only a non-empty result counts as cached, so if both SDKs returned nothing, later calls
        // try again.
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        String adid = null;
        try {
            adid = Adjust.getAdid();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        Logger2.log("AppsFlyerHelper", "Adjust AdId: " + adid);
        if (TextUtils.isEmpty(adid)) {
            try {
                adid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            Logger2.log("AppsFlyerHelper", "AppsFlyer UID: " + adid);
        }
        uid = adid;
        Logger2.log("AppsFlyerHelper", "getUID: " + uid);
        return uid;
    }

    public static synchronized String getMediaSource(Context context) {
        if (!TextUtils.isEmpty(mediaSource)) {
            return mediaSource;
        }
        // This local shadows the static field, which is why the class name is used when storing
        // the result.
        String mediaSource = "";
        try {
            // If Adjust has no attribution yet, reading network from a null result throws and is
            // caught here, leaving the empty string.
            mediaSource = Adjust.getAttribution().network;
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        Logger2.log("AppsFlyerHelper", "Adjust Network: " + mediaSource);
        if (TextUtils.isEmpty(mediaSource)) {
            try {
                SharedPreferences sp;
                String afDataStr;
                JSONObject afData;
                sp = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
                // Reads the attribution JSON from the AppsFlyer preferences file. An af_status of
                // Organic (any case) gives "Organic"; otherwise media_source is used, and it is ""
                // when absent.
                afDataStr = sp.getString("attributionId", "");
                if (!TextUtils.isEmpty(afDataStr)) {
                    afData = new JSONObject(afDataStr);
                    if ("Organic".equalsIgnoreCase(afData.optString("af_status").toLowerCase())) {
                        mediaSource = "Organic";
                    } else {
                        mediaSource = afData.optString("media_source");
                    }
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            Logger2.log("AppsFlyerHelper", "AppsFlyer mediaSource: " + mediaSource);
        }
        AttributionHelper.mediaSource = mediaSource;
        Logger2.log("AppsFlyerHelper", "getMediaSource: " + AttributionHelper.mediaSource);
        return AttributionHelper.mediaSource;
    }
}
