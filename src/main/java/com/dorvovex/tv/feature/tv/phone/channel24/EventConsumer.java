/*
 * For a Cookie event, shows the loading placeholders and then reloads the presenter's data for the
 * current time; any other event is ignored.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import com.dorvovex.tv.model.Cookie;

class EventConsumer implements c.a.d.d_2<Object> {

    final ChannelDetailFragment fragment;

    EventConsumer(ChannelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) throws Exception {
        if (event instanceof Cookie) {
            fragment.showLoadingPlaceholders();
            fragment.presenter.loadData(com.dorvovex.tv.util.DateUtils.currentTime());
        }
    }
}
