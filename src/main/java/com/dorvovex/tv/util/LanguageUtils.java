/*
 * Resolves display and content languages from the device locale and from lists kept in
 * AppPreferences. The device language is reduced to de, fr, it or en, and that choice picks
 * localized strings and heads the default language order. The order and count are stored as a
 * comma-joined string and an int, and read back as a list of trimmed entries. The filter list is
 * stored under a separate key.
 */
package com.dorvovex.tv.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dorvovex.tv.lib.service.common.timebomb.model.LocalizedString;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageUtils {

    /**
     * The order here fixes the tail of the default language order, after the current language.
     */
    private static final String[] SUPPORTED_LANGUAGES = {"en", "de", "fr", "it"};

    public static String getStringForLocale(Context context, int stringID, String locale){
        // Copies the configuration and swaps in the given locale, so one string is resolved in
        // that language without changing the app's own configuration.
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Configuration configLocale = new Configuration(config);
        configLocale.setLocale(new Locale(locale));

        Context contextLocale = context.createConfigurationContext(configLocale);
        return contextLocale.getString(stringID);
    }

    public static String localize(LocalizedString localizedString) {
        // A null input gives "". Any language other than de, fr or it falls through to English,
        // matching getCurrentLanguage.
        if (localizedString == null)
            return "";
        switch (getCurrentLanguage()) {
            case "de":
                return localizedString.getDe();
            case "fr":
                return localizedString.getFr();
            case "it":
                return localizedString.getIt();
            default:
                return localizedString.getEn();
        }
    }

    public static List<String> getLanguageOrder(){
        // The default order is used only when no list is stored. Example: a fr device gets
        // "fr,en,de,it".
        String preferenceString = AppPreferences.getInstance().getLanguagesList(
                TextUtils.join(",", getPreferredLanguageOrder()));
        List<String> languages = new ArrayList<>();
        for (String language: preferenceString.split(",")){
            languages.add(language.trim());
        }
        return languages;
    }

    public static void saveLanguages(List<String> languages){
        // Writes the filter list, not the order list that getLanguageOrder reads.
        AppPreferences.getInstance().setFilterLanguagesList(TextUtils.join(",", languages));
    }

    public static void saveLanguagesWithCount(List<String> languages, int languagesCount){
        AppPreferences.getInstance().setLanguagesCount(languagesCount);
        AppPreferences.getInstance().setLanguagesList(TextUtils.join(",", languages));
    }

    public static int getLanguagesCount(){
        return AppPreferences.getInstance().getLanguagesCount();
    }

    public static List<String> getFilterLanguages(){
        String preferenceString = AppPreferences.getInstance().getFilterLanguagesList();
        List<String> languages = new ArrayList<>();
        if (preferenceString == null) {
            languages.add(LanguageUtils.getDefaultLanguage());
        } else {
            for (String language : preferenceString.split(",")) {
                languages.add(language.trim());

            }
        }
        return languages;
    }

    /*
      Returns the locale in two-character language code format ("fr", "de", ...)
       */
    public static String getCurrentLanguage() {
        String lang = Locale.getDefault().getLanguage();
        // The comparison ignores case, but the locale's own code is returned unchanged.
        if (!"de".equalsIgnoreCase(lang) &&
                !"fr".equalsIgnoreCase(lang) &&
                !"it".equalsIgnoreCase(lang)) {
            lang = "en";
        }
        return lang;
    }

    public static String getDefaultLanguage(){
        // Returns the head of the stored or default order, or "en" when that order is empty.
        List<String> languages = getLanguageOrder();
        if (languages != null && languages.size() > 0)
            return languages.get(0);
        else
            return "en";
    }

    private static List<String> getPreferredLanguageOrder(){
        String currentLanguage = getCurrentLanguage();
        // The current language comes first, followed by the remaining supported codes in array
        // order, so no code appears twice; an en device gets en,de,fr,it.
        List<String> order = new ArrayList<>();
        order.add(currentLanguage);
        for (String language: SUPPORTED_LANGUAGES) {
            if (!currentLanguage.equals(language)) {
                order.add(language);
            }
        }
        return order;
    }
}
