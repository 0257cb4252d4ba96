/*
 * Applies, saves and restores the app's locale. A saved language and country in prefs
 * ("locale_language", "locale_country") override the configuration's locale only when both are
 * non-empty. wrapContext applies that choice: it returns a new configuration context on API 24 and
 * later, and updates the resources in place on older versions. applyLocaleTo and restartWithLocale
 * set a chosen locale and can save it. restartWithLocale then relaunches a given activity in a
 * fresh task and ends the current process.
 */
package com.dorbetec.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dorbetec.baselib.app.BaseApplication;
import com.safedk.android.utils.Logger;

import java.util.Locale;

public class LocaleUtils {
    /**
     * On API 24 and later the caller must use the returned context, because the original one is
     * not changed; on older versions the same context comes back with its resources already
     * updated.
     */
    public static Context wrapContext(Context context) {
        Context resultContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resultContext = wrapContextApi24(context);
        } else {
            applyLocale(context);
        }
        return resultContext;
    }

    /**
     * Changes the context's shared Configuration and pushes it into its Resources, so everything
     * using those resources sees the new locale.
     */
    public static void applyLocale(Context context) {
        Locale locale = getCurrentLocale(context);
        String options_language = PrefsUtils.getString("locale_language", "");
        String options_country = PrefsUtils.getString("locale_country", "");
        if (!TextUtils.isEmpty(options_language) && !TextUtils.isEmpty(options_country)) {
            if (!matchesLocale(locale, options_language, options_country)) {
                locale = new Locale(options_language, options_country);
            }
        }
        Configuration configuration = context.getResources().getConfiguration();
        // setLocale exists from API 17; older versions assign the public locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Copies the configuration before changing it, so the source context's resources stay as they
     * were; setLocales with a single-entry list replaces the whole locale preference list.
     */
    private static Context wrapContextApi24(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale locale = getCurrentLocale(context);
        String options_language = PrefsUtils.getString("locale_language", "");
        String options_country = PrefsUtils.getString("locale_country", "");
        if (!TextUtils.isEmpty(options_language) && !TextUtils.isEmpty(options_country)) {
            if (!matchesLocale(locale, options_language, options_country)) {
                locale = new Locale(options_language, options_country);
            }
        }
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Sets the locale on the resources' own configuration and commits it with updateConfiguration
     * on every API level; when save is true it also writes the language and country to prefs.
     */
    public static void applyLocaleTo(Context context, Locale locale, boolean save) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(locale));
            context.createConfigurationContext(configuration);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);

        } else {
            configuration.locale = locale;
        }

        resources.updateConfiguration(configuration, metrics);

        if (save) {
            saveLocale(locale);
        }
    }


    /**
     * A locale without a country stores an empty country string, which turns off the override in
     * wrapContext and applyLocale.
     */
    public static void saveLocale(Locale locale) {
        PrefsUtils.putString("locale_language", locale.getLanguage());
        PrefsUtils.putString("locale_country", locale.getCountry());
    }

    public static String getSavedCountry() {
        return PrefsUtils.getString("locale_country", "");
    }

    /**
     * On API 24 and later this takes the first entry of the locale list, the highest-priority
     * locale.
     */
    public static Locale getCurrentLocale(Context context) {
        Locale locale;
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale;
    }

    /**
     * True only when both the language and the country of the current locale equal the saved
     * strings exactly.
     */
    public static boolean isLocaleSaved(Context context) {
        Locale currentLocale = getCurrentLocale(context);
        String language = currentLocale.getLanguage();
        String country = currentLocale.getCountry();
        String sp_language = PrefsUtils.getString("locale_language", "");
        String sp_country = PrefsUtils.getString("locale_country", "");
        DebugLog.log("language = " + language + ", country = " + country + ", sp_language=" + sp_language + ", sp_country=" + sp_country);
        if (language.equals(sp_language) && country.equals(sp_country)) {
            return true;
        }
        return false;
    }

    /**
     * Compares with case-sensitive String.equals, so the options must match Locale's casing: a
     * lowercase language and an uppercase country.
     */
    public static boolean matchesLocale(Locale locale, String options_language, String options_country) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return language.equals(options_language) && country.equals(options_country);
    }

    /**
     * Empty language and country clear the saved override instead of applying anything. Otherwise
     * the locale goes to both the given context and the application context, so either one
     * resolves strings in the new language before the restart.
     */
    public static void restartWithLocale(Context context, String language, String country, Class<?> cls) {
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
            PrefsUtils.putString("locale_language", "");
            PrefsUtils.putString("locale_country", "");
        } else {
            Locale locale = new Locale(language, country);
            applyLocaleTo(context, locale, true);
            applyLocaleTo(BaseApplication.getContext(), locale, true);
        }
        Intent intent = new Intent(BaseApplication.getContext(), cls);
        // NEW_TASK is needed because the application context has no activity task; CLEAR_TASK
        // removes the existing activities so that cls starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityLogged(BaseApplication.getContext(), intent);

        // Kills this process right after the launch request, so nothing after this line runs.
        Process.killProcess(Process.myPid());
    }

    // Logs the call through SafeDK, then starts the activity if an intent is given
    public static void startActivityLogged(Context context, Intent intent) {
        // Logging happens before the null check, so a call with a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
