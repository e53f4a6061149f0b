package com.dorvovex.tv.cache.refresh;

import c.a.d.j;
import c.a.n;

/**
 * An error recovery function.
 *
 * In case of error, fetches from the data source and maps the result with the provided task.
 *
 */
class ErrorRecoveryFunction implements j {
    final CachedDataSource owner;
    final Loader loader;

    ErrorRecoveryFunction(CachedDataSource owner, Loader loader) {
        this.owner = owner;
        this.loader = loader;
    }

    /**
     * The throwable is ignored, so any failure, including a forced refresh or an invalid cache,
     * leads to a fresh fetch mapped through the loader.
     */
    public n apply(Throwable throwable) throws Exception {

        return owner.mapSource(owner.observeSource(owner.fetch()), loader);
    }

    @Override
    public Object apply(Object o) throws Exception {
        return apply((Throwable) o);
    }
}
