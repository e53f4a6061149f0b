/*
 * Turns a p<AttributeList> into its attribute list. It returns getAttributes() from the value of
 * a() when that list is non-empty. An empty list first passes e() to CacheEvictor.evictFromCache
 * and then throws. A null response or a null a() value throws Exception("Invalid response")
 * straight away.
 */
package com.dorvovex.tv.catalog.api;

import c.a.d.j;

import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.model.content.AttributeList;
import com.dorvovex.tv.http.CacheEvictor;

import g.p;

import java.util.List;

class AssetListExtractor implements j<p<AttributeList>, List<Attribute>> {
    final TvContentClient repository;

    AssetListExtractor(TvContentClient contentClient) {
        repository = contentClient;
    }

    @Override
    public List<Attribute> apply(p<AttributeList> response) throws Exception {
        if (response == null) {
            throw new Exception("Invalid response");
        }

        final AttributeList list = response.a();

        if (list != null) {
            if (!list.getAttributes().isEmpty()) {
                return list.getAttributes();
            }
            CacheEvictor.evictFromCache(response.e());
        }
        throw new Exception("Invalid response");
    }
}
