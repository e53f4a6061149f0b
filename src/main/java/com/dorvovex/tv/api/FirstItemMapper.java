/*
 * Reduces a program-list response to its first Program, returning a new empty Program rather than
 * null when there is nothing to pick.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.http.CacheEvictor;
import com.dorvovex.tv.guide.model.Program;
import com.dorvovex.tv.guide.model.ProgramList;
import g.p;
import io.reactivex.functions.Function;

class FirstItemMapper implements Function<p<ProgramList>, Program> {
    final EpgService epgService;

    FirstItemMapper(EpgService epgService) {
        this.epgService = epgService;
    }

    @Override
    public Program apply(p<ProgramList> response) throws Exception {
        if (response == null) {
            return new Program();
        }
        ProgramList programList = response.a();
        // A null response or null list returns without eviction; only a present but empty list
        // evicts, keyed by response.e().
        if (programList != null) {
            if (!programList.getItems().isEmpty()) {
                return programList.getItems().get(0);
            }
            CacheEvictor.evictFromCache(response.e());
        }
        return new Program();
    }
}
