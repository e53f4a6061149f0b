/*
 * Turns a program-list response into the Programs it carries, falling back to a new empty
 * ArrayList so callers never get null.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.http.CacheEvictor;
import com.dorvovex.tv.guide.model.Program;
import com.dorvovex.tv.guide.model.ProgramList;
import g.p;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class ItemListMapper implements Function<p<ProgramList>, List<Program>> {

    final EpgService epgService;

    ItemListMapper(EpgService epgService) {
        this.epgService = epgService;
    }

    @Override
    public List<Program> apply(p<ProgramList> response) throws Exception {
        if (response == null) {
            return new ArrayList<>();
        }
        ProgramList programList = response.a();
        // Eviction happens only for a non-null but empty list, using response.e(); a null list
        // returns an empty list without touching the cache.
        if (programList != null) {
            if (!programList.getItems().isEmpty()) {
                return programList.getItems();
            }
            CacheEvictor.evictFromCache(response.e());
        }
        return new ArrayList<>();
    }
}
