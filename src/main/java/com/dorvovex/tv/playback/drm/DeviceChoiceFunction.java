/*
 * Handles the button chosen in the replace-device dialog built by DeviceRegistrationFunction,
 * which holds the device with the earliest last login. Positive shows the activation widget and
 * calls fetchWithToken with that device's identifier. Neutral opens the customer center, and any
 * other id yields false.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.device.model.DeviceEntry;
import com.dorvovex.tv.dialog.AlertDialogQueue;
import com.dorvovex.tv.feature.main.MainActivity;

import c.a.d.j;
import c.a.i.a_2;
import c.a.k;
import c.a.n;

class DeviceChoiceFunction implements j<Integer, n<Boolean>>
{
    final DeviceRegistrationFunction owner;
    final DeviceEntry selectedDevice;

    DeviceChoiceFunction(DeviceRegistrationFunction o, DeviceEntry d)
    {
        this.owner = o;
        this.selectedDevice = d;
    }

    @Override
    public n<Boolean> apply(final Integer id) throws Exception
    {
        if (id == AlertDialogQueue.POSITIVE_BUTTON_ID)
        {
            // owner.context must be a MainActivity, or this cast throws.
            DrmDialogs.showWidget((MainActivity)owner.context);
            return ServiceLocator.contentManager.fetchWithToken(selectedDevice.getIdentifier())
                                .a(a_2.b())
                                .a(k.b(true));
        }
        else if (id == AlertDialogQueue.NEUTRAL_BUTTON_ID)
        {
            DrmDialogs.openCustomerCenter(owner.context);
        }

        return k.b(false);
    }
}
