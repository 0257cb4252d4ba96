/*
 * Picks an Indonesian locale when the language key is exactly "in" and English otherwise, so a
 * null or any other key gives English.
 */
package app.analytics;

import android.text.TextUtils;

import com.dorbetec.baselib.utils.LanguageUtils;

import java.util.Locale;

public class LocaleUtil {

    public static boolean isIndonesia() {
        String lang = LanguageUtils.getLanguageKey();
        return TextUtils.equals("in",lang);
    }

    public static Locale getLocale(){
        if (isIndonesia()){
            return new Locale("id", "ID");
        } else {
            return Locale.ENGLISH;
        }
    }
}
