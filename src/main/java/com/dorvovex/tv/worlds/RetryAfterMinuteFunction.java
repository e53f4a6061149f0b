/*
 * Maps the error stream of the subscription request in WorldsPresenter.loadWorld by passing that
 * stream to a with a one-minute duration.
 */
package com.dorvovex.tv.worlds;

import java.util.concurrent.TimeUnit;

class RetryAfterMinuteFunction implements c.a.d.j<c.a.k<Object>, c.a.n<?>> {
    final WorldsPresenter presenter;

    RetryAfterMinuteFunction(WorldsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public c.a.n<?> apply(c.a.k<Object> errors) throws Exception {
        return errors.a(1L, TimeUnit.MINUTES);
    }
}
