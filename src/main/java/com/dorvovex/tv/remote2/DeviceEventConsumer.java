/*
 * Listens to the app event bus and, on each PowerEvent, asks the fragment's key listener to
 * re-read session state. All other events are ignored.
 */
package com.dorvovex.tv.remote2;

import com.dorvovex.tv.model.PowerEvent;

import io.reactivex.functions.Consumer;

class DeviceEventConsumer implements Consumer<Object> {
    final RemoteControlFragment fragment;

    DeviceEventConsumer(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        if (o instanceof PowerEvent) {
            fragment.keyListener.refresh();
        }
    }
}
