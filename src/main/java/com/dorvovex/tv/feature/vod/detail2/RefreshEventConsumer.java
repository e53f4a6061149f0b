/*
 * Event-bus consumer for the fragment that reacts only to Banner events by asking the fragment to
 * reload; every other event object is ignored.
 */
package com.dorvovex.tv.feature.vod.detail2;

import com.dorvovex.tv.model.Banner;

class RefreshEventConsumer implements c.a.d.d_2<Object> {

    final VodSeriesDetailFragment fragment;

    RefreshEventConsumer(VodSeriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        if (o instanceof Banner) {
            fragment.reloadOnEvent();
        }
    }
}
