/*
 * Handles the device-limit dialog's button id. The neutral manage-device button opens the customer
 * center, and every button, that one included, yields false, so registration stops.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.dialog.AlertDialogQueue;

import c.a.d.j;
import c.a.k;
import c.a.n;

class DeviceLimitFunction implements j<Integer, n<Boolean>>
{
    final DeviceRegistrationFunction owner;

    DeviceLimitFunction(DeviceRegistrationFunction o)
    {
        this.owner = o;
    }

    @Override
    public n<Boolean> apply(final Integer id) throws Exception
    {
        if (id == AlertDialogQueue.NEUTRAL_BUTTON_ID)
        {
            DrmDialogs.openCustomerCenter(owner.context);
        }
        return k.b(false);
    }
}
