package com.obrilor.mybasecommon.bus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.obrilor.mybasecommon.base.BaseApplication;

import java.util.Locale;

/**
 * The app language: the chosen Locale is saved in preferences, applied to a context's resources,
 * and reported as the short tag ("tw", "cn" or "en") the server and screens expect.
 */
public class LocaleSettings {

    private static final String SP_LOCALE = "LocaleSetting";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    private LocaleSettings() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(SP_LOCALE, Context.MODE_PRIVATE);
    }

    /**
     * The saved locale; the system default until one is saved.
     */
    public static Locale getLocale() {
        SharedPreferences sp = prefs();
        String language = sp.getString(KEY_LANGUAGE, null);
        if (language == null) {
            return Locale.getDefault();
        }
        return new Locale(language, sp.getString(KEY_COUNTRY, ""));
    }

    public static void setLocale(Locale locale) {
        prefs().edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
    }

    /**
     * Language code of the saved locale, e.g. "zh" or "en".
     */
    public static String getLanguage() {
        return getLocale().getLanguage();
    }

    /**
     * "tw" for Traditional Chinese, "cn" for Simplified Chinese, "en" for anything else.
     */
    public static String getLanguageWithRegion() {
        String country = getLocale().getCountry().toLowerCase();
        if ("tw".equals(country) || "cn".equals(country)) {
            return country;
        }
        return "en";
    }

    /**
     * Makes the context's resources resolve in the given locale.
     */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * A context whose resources resolve in the given locale, for attachBaseContext.
     */
    public static Context wrapContext(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
