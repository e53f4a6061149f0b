/*
 * Reads the VOD genre titles for the language LanguageUtils reports as current, looked up at each
 * run, as the Loader for VodGenreLoader.getStoredTime.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.util.LanguageUtils;
import java.util.Map;

class VodGenreTask implements Loader<Map<String, LocalizedTitle>> {

    private final VodGenreLoader owner;

    VodGenreTask(VodGenreLoader owner) {
        this.owner = owner;
    }

    @Override
    public Map<String, LocalizedTitle> run() {
        return owner.contextProvider.getVodGenreStore().getGenresByLanguage(LanguageUtils.getCurrentLanguage());
    }
}
