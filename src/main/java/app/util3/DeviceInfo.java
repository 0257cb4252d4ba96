/*
 * Reads the device language and Android ID, falling back to fixed values when the platform calls
 * throw.
 */
package app.util3;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

public class DeviceInfo {

    public static String getLanguage2(Context context) {
        try {
            return Locale.getDefault().getLanguage();
        } catch (Exception e) {
            // If reading the default locale throws, "zh" is returned.
            return "zh";
        }
    }

    public static synchronized String getAndroidId(Context context) {
        String andoid_id = "";
        try {
            // Any Exception or Error is printed and swallowed, leaving the empty string as the
            // result.
            andoid_id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return andoid_id;
    }

}
