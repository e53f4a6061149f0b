package com.dorvovex.tv.cache.refresh;

/**
 * A simple functional interface to obtain a value for a CachedDataSource
 */
public interface Loader<T> {

    /**
     * Run a operation and return its result.
     *
     * @return the value provided
     */
    T run();
}
