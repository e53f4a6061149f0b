/*
 * Accepts a throwable and does nothing with it, so errors routed here are neither logged nor
 * rethrown.
 */
package com.dorvovex.tv.feature.tv.tablet;

class ErrorIgnorer implements c.a.d.d_2<Throwable> {
    final TabletGuidePresenter owner;

    ErrorIgnorer(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Nothing to do here
    }
}
