/*
 * Maps a p<LocalizedTitleList> to its genre titles: it returns getTitles() from the a() value when
 * that list is non-empty. A null response, a null a() value or an empty list each ends in
 * Exception("Invalid response").
 */
package com.dorvovex.tv.catalog.api;

import c.a.d.j;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.content.model.LocalizedTitleList;
import com.dorvovex.tv.http.CacheEvictor;

import g.p;

import java.util.List;

class GenreListExtractor implements j<p<LocalizedTitleList>, List<LocalizedTitle>> {
    final TvContentClient repository;

    GenreListExtractor(TvContentClient contentClient) {
        repository = contentClient;
    }

    @Override
    public List<LocalizedTitle> apply(final p<LocalizedTitleList> response) throws Exception {
        if (response == null) {
            throw new Exception("Invalid response");
        }

        final LocalizedTitleList list = response.a();

        if (list != null) {
            if (!list.getTitles().isEmpty()) {
                return list.getTitles();
            }
            // Only the empty-list case passes e() to CacheEvictor.evictFromCache; the null cases
            // throw without it.
            CacheEvictor.evictFromCache(response.e());
        }
        throw new Exception("Invalid response");
    }
}
