/*
 * Reads the TV genre titles stored for language "en" through the owning loader's contextProvider,
 * as the Loader that TvGenreDataLoader.removeTimestamp hands to load.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.cache.refresh.Loader;
import java.util.Map;

class TvGenreByEnglishTask implements Loader<Map<String, LocalizedTitle>> {

    private final TvGenreDataLoader owner;

    TvGenreByEnglishTask(TvGenreDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public Map<String, LocalizedTitle> run() {
        return owner.contextProvider.getTvGenreStore().getGenresByLanguage("en");
    }
}
