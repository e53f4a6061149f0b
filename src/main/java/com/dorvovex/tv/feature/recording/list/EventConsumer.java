/*
 * Receives objects from the application event bus, which RecordingSeriesFragment.subscribeToEvents
 * subscribes it to, and dispatches by type. An Alarm reloads the default item's selection, Banner
 * and StatusHolder go to the fragment's handlers, and other types are ignored.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.model.Alarm;
import com.dorvovex.tv.model.Banner;
import com.dorvovex.tv.model.StatusHolder;

class EventConsumer implements c.a.d.d_2<Object> {

    final RecordingSeriesFragment fragment;

    EventConsumer(RecordingSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) throws Exception {
        if (event instanceof Alarm) {
            // Both are checked because the fragment creates them only when its view is built;
            // until then an Alarm is dropped.
            if (fragment.presenter != null && fragment.adapter != null) {
                // Reloads the selection of the default item
                fragment.presenter.showSelection(
                        fragment.adapter.findDefault().getBroadcastId(), true);
            }
        } else if (event instanceof Banner) {
            fragment.onBannerEvent();
        } else if (event instanceof StatusHolder) {
            fragment.handleStatusChange((StatusHolder) event);
        }
    }
}
