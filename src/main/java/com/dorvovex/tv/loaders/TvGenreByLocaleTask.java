/*
 * Reads the TV genre titles stored for the language LanguageUtils reports as current, as the
 * Loader for TvGenreDataLoader.getStoredTime; it looks the language up on each run, not when the
 * task is built.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.util.LanguageUtils;
import java.util.Map;

class TvGenreByLocaleTask implements Loader<Map<String, LocalizedTitle>> {

    private final TvGenreDataLoader owner;

    TvGenreByLocaleTask(TvGenreDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public Map<String, LocalizedTitle> run() {
        return owner.contextProvider.getTvGenreStore().getGenresByLanguage(LanguageUtils.getCurrentLanguage());
    }
}
