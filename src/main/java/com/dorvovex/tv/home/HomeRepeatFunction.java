/*
 * Maps the stream it is given to that stream's a(1L, TimeUnit.MINUTES) result.
 * HomePresenter.refresh passes it to e(...) on the subscription stream.
 */
package com.dorvovex.tv.home;

import c.a.n;

import java.util.concurrent.TimeUnit;

class HomeRepeatFunction implements c.a.d.j<c.a.k<Object>, n<?>> {
    final HomePresenter presenter;

    HomeRepeatFunction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public n<?> apply(c.a.k<Object> objectObservable) throws Exception {
        return objectObservable.a(1L, TimeUnit.MINUTES);
    }


}
