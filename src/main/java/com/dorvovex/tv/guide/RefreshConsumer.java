/*
 * Receives each event from the fragment's event-bus subscription and calls
 * SeriesDetailFragment.reloadIfNeeded only for Banner events, ignoring all others.
 */
package com.dorvovex.tv.guide;

import com.dorvovex.tv.model.Banner;

class RefreshConsumer implements c.a.d.d_2<Object> {
    final SeriesDetailFragment fragment;

    RefreshConsumer(SeriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) throws Exception {

        // Refresh series detail view - only for banner events:
        if (event instanceof Banner) {
            fragment.reloadIfNeeded();
        }
    }
}
