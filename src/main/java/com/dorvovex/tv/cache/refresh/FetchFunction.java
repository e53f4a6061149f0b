package com.dorvovex.tv.cache.refresh;

import c.a.d.j;

/**
 * A fetch function.
 *
 * Invoked for each fetched value; runs the provided task and returns its result.
 *
 */
class FetchFunction implements j {
    final CachedDataSource owner;
    final Loader loader;

    FetchFunction(CachedDataSource owner, Loader loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public Object apply(Object result) throws Exception {
        return loader.run();
    }
}
