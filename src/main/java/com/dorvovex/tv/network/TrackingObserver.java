/*
 * Receives each pixel request's result; all four callbacks are empty, so whatever they receive is
 * ignored.
 */
package com.dorvovex.tv.network;

import c.a.o;

import g.p;

class TrackingObserver implements o<p<Void>> {
    final IvwTracker owner;

    TrackingObserver(IvwTracker owner) {
        this.owner = owner;
    }

    @Override
    public void A() {
    }

    @Override
    public void a(c.a.b.b_2 d) {
    }

    @Override
    public void a(p<Void> response) {
    }

    @Override
    public void a(Throwable e) {
    }
}
