package com.dorvovex.tv.cache.refresh;

import c.a.o;

/**
 * An observer of the response from the data source.
 *
 * Each result is stored, the fetch time is saved and the result is sent to
 * the subject.
 */
class CacheObserver implements o {
    final CachedDataSource owner;

    CacheObserver(CachedDataSource owner) {
        this.owner = owner;
    }

    @Override
    public void A() {
        owner.subject.A();
    }

    @Override
    public void a(c.a.b.b_2 disposable) {

    }

    @Override
    public void a(Object result) {
        // Storing must come before emitting: FetchFunction discards the emitted value and reruns
        // the loader, which has to find the new data already stored.
        owner.store(result);
        owner.removeTimestamp();

        owner.subject.a(result);
    }

    @Override
    public void a(Throwable throwable) {
        owner.subject.a(throwable);
    }
}
