/*
 * Rebuilds the guide when the app event bus delivers a Cookie or an Epg event, and ignores all
 * other events. The fragment subscribes it in onActivityCreated and keeps the subscription in its
 * disposables.
 */
package com.dorvovex.tv.guide2;

import com.dorvovex.tv.model.Cookie;
import com.dorvovex.tv.model.Epg;

class RefreshEventConsumer implements c.a.d.d_2<Object> {
    final TvGuideFragment fragment;

    RefreshEventConsumer(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) throws Exception {
        if (event instanceof Cookie) {
            this.fragment.refreshGuide();
        }

        if (event instanceof Epg) {
            this.fragment.refreshGuide();
        }
    }
}
