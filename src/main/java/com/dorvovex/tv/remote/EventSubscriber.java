/*
 * Event bus handler for the remote screen. Update events re-select the channel, and PowerEvent
 * events refresh the controller. Objects of any other type are ignored.
 */
package com.dorvovex.tv.remote;

import com.dorvovex.tv.model.PowerEvent;
import com.dorvovex.tv.model.Update;

class EventSubscriber implements c.a.d.d_2<Object> {
    final RemoteFragment fragment;

    EventSubscriber(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) throws Exception {
        if (obj instanceof Update) {
            // Falls back to the controller's current channel only when nothing is selected yet;
            // the result may still be null.
            if (fragment.selectedDevice == null) {
                fragment.selectedDevice = fragment.remoteController.findCurrentChannel();
            }

            // The two instanceof checks are independent, so an object matching both would run both
            // branches.
            fragment.remoteController.onChannelSelected(fragment.selectedDevice);
        }

        if (obj instanceof PowerEvent) {
            fragment.remoteController.refresh();
        }
    }
}
