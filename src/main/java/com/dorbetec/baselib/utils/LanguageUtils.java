/*
 * Maps the stored language code to a position in the parallel resource arrays languages_key,
 * languages_city and languages, then turns that position into a code or a display name. The code
 * is kept under "key_current_language". getLanguageIndex seeds it from the current locale when it
 * is empty, and syncLanguage overwrites it whenever it differs from the locale. An index of -1
 * makes callers fall back to English.
 */
package com.dorbetec.baselib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorbetec.baselib.R;
import com.dorbetec.baselib.app.BaseApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageUtils {

    private static final int englishLanguageRes = R.string.language_en;

    /**
     * Returns -1 when the code is not in languages_key. It also returns -1 when the code is "zh"
     * and the saved locale country differs from the languages_city entry at the same index, so
     * Chinese variants are told apart by country.
     */
    public static int getLanguageIndex(Context context) {
        String currentLang = PrefsUtils.getString("key_current_language", "");
        // Writes the current locale's language as a side effect, so this query can change prefs
        // the first time it runs.
        if (TextUtils.isEmpty(currentLang)) {
            Locale locale = LocaleUtils.getCurrentLocale(context);
            PrefsUtils.putString("key_current_language", locale.getLanguage());
        }

        currentLang = PrefsUtils.getString("key_current_language", LanguageUtils.getDefaultLanguage());
        String[] languageKeys = context.getResources().getStringArray(R.array.languages_key);
        List<String> languages = Arrays.asList(languageKeys);
        String[] cities = context.getResources().getStringArray(R.array.languages_city);
        List<String> languageCountries = Arrays.asList(cities);
        String country = LocaleUtils.getSavedCountry();
        int langIndex = languages.indexOf(currentLang);
        if (langIndex >= 0) {
            if (TextUtils.equals(currentLang, "zh")) {
                String languageCountry = languageCountries.get(langIndex);
                if (!TextUtils.equals(country, languageCountry)) {
                    // 语言城市不一致, 无法支持
                    langIndex = -1;
                }
            }
        }
        return langIndex;
    }

    public static void syncLanguage(Context context) {
        Locale currentLocale = LocaleUtils.getCurrentLocale(context);
        String currentLang = PrefsUtils.getString("key_current_language", "");
        if (!TextUtils.equals(currentLang, currentLocale.getLanguage())) {
            PrefsUtils.putString("key_current_language", currentLocale.getLanguage());
        }
    }
    public static String getDefaultLanguage() {
        return "en";
    }

    /**
     * Reads resources through the application context from BaseApplication, not through an
     * activity.
     */
    public static String getLanguageKey() {
        Context context = BaseApplication.getContext();
        String[] languageKeys = context.getResources().getStringArray(R.array.languages_key);
        int langIndex = getLanguageIndex(context);
        if (langIndex >= 0) {
            return languageKeys[langIndex];
        }
        return getDefaultLanguage();
    }

    public static String getLanguageName() {
        Context context = BaseApplication.getContext();
        String[] languages = context.getResources().getStringArray(R.array.languages);
        int langIndex = getLanguageIndex(context);
        if (langIndex >= 0) {
            return languages[langIndex];
        }
        // Falls back to the English display-name string when the index is -1.
        return context.getString(englishLanguageRes);
    }
}
