package com.dorvovex.tv.cache.refresh;

import c.a.k;

import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.cache.ClientConfig;

/**
 * CachedDataSource is an object used to access data through the {@link Loader}
 * passed into {@link #load(boolean, Loader)}.
 * <p>
 * While there is no connectivity, or the cache is still valid for
 * {@link #getValidityPeriod()}, the loader is run directly.
 * <p>
 * Otherwise, or when a refresh is forced while connected, {@link #fetch()} is
 * subscribed to; each result is passed to {@link #store(Object)}, the fetch
 * time is saved and the loader is run for it.
 */

public abstract class CachedDataSource<T> implements ValidatedCallable.Validator {

    public CachedDataSource(AppComponent config, ClientConfig contextProvider, TokenProvider storage) {
        this.config = config;
        this.contextProvider = contextProvider;
        this.storage = storage;
    }

    private final String className = getClass().getCanonicalName();
    /**
     * Guards every check and replacement of subject.
     */
    private final Object lock = new Object();

    /**
     * Shared by all loads; CacheObserver reads this field at the moment it emits, not a value
     * captured earlier.
     */
    c.a.j.b_2<T> subject;

    /**
     * Stores the fetched value
     *
     * @param value the fetched value.
     */
    public abstract void store(final T value);

    /**
     * Fetches data from source. This method is called by
     * {@link #load(boolean, Loader)} when the client has connectivity and the
     * cache is invalid or a refresh is forced.
     *
     * @return an Observable providing the value fetched from data source.
     */
    public abstract k<T> fetch();

    protected AppComponent config;
    protected TokenProvider storage;

    /**
     * Called by {@link #invalidate()} after the stored time was removed.
     */
    protected abstract void onCleared();

    /**
     * @return The cache validity period.
     */
    public abstract long getValidityPeriod();

    public ClientConfig contextProvider;

    /**
     * Concurrent loads share one subject, so a fetch already under way is joined rather than
     * started again.
     */
    k<T> observeSource(k<T> source) {
        synchronized (lock) {
            // a new subject is only created when there is none or the previous one has finished
            if (subject == null || subject.m() || subject.n()) {
                subject = c.a.j.b_2.l();
                // Only here is the source subscribed; a source passed while the current subject is
                // kept is never used.
                source.b(c.a.i.a_2.b()).a(c.a.i.a_2.b()).a(new CacheObserver(this));
            }
            return subject;
        }
    }

    <R> k<R> mapSource(k<T> source, final Loader<R> loader) {
        // Each source value is replaced by a fresh loader result; see FetchFunction.
        return source.b(new FetchFunction(this, loader));
    }

    /**
     * Invalidates the data source.
     */
    public void invalidate() {
        AppPreferences.getInstance().removeKey(getKey());
        onCleared();
    }

    /**
     * @return true if the data provided locally by this data source is
     * still considered valid vs {@link #getValidityPeriod()}. False
     * otherwise.
     */
    @Override
    public boolean isValid() {
        // Example: stored time 1000, period 500; valid while currentTime is below 1500, invalid
        // from 1500 on.
        return getStoredTime() + getValidityPeriod() > DateUtils.currentTime();
    }

    /**
     * The key used for storing the information related to this data source
     * @return a key value
     */
    public abstract String getKey();

    private long getStoredTime() {
        return AppPreferences.getInstance().getLongValue(getKey());
    }


    void removeTimestamp() {
        // Writes under getKey(), the same key getStoredTime reads, so this sets the time isValid
        // measures from.
        AppPreferences.getInstance().setLastCheckTime(getKey());
    }

    /**
     * Main method through which data is obtained.
     *
     * @param forceUpdate whether to fetch from the data source even if the cache
     *                    is valid (only applies if there is connectivity)
     * @param loader      the task providing the result
     * @return a lazy-loaded result of type R
     */
    protected <R> k<R> load(boolean forceUpdate,
                            final Loader<R> loader) {
        // ValidatedCallable decides between running the loader directly and failing over to
        // ErrorRecoveryFunction, which fetches.
        return k.b(new ValidatedCallable(loader, this, contextProvider.getContext(), forceUpdate))
                .c(new ErrorRecoveryFunction(this, loader));
    }
}
