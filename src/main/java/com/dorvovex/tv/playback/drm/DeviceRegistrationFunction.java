/*
 * Decides how to register this device from the DeviceUpdate returned by the account-info request
 * in DrmDialogs.ensureRegistered. An active device yields true at once; otherwise getMethod
 * selects a branch. Addable registers the current device, Changeable offers to replace the least
 * recently logged-in device, NotChangeable shows the device-limit dialog, and any other value
 * reports an activation error. Dialog answers go to the small function classes in this package,
 * which receive this object as owner and read its context.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.device.model.DeviceEntry;
import com.dorvovex.tv.device.model.DeviceUpdate;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.dialog.AlertDialogQueue;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv2.R;

import java.util.List;

import c.a.d.j;
import c.a.k;
import c.a.n;

final class DeviceRegistrationFunction implements j<DeviceUpdate, n<Boolean>>
{
    final Context context;

    DeviceRegistrationFunction(Context context)
    {
        this.context = context;
    }

    @Override
    public n<Boolean> apply(final DeviceUpdate deviceUpdate) throws Exception
    {
        if (deviceUpdate.isActive())
        {
            return k.b(true);
        }
        else if (deviceUpdate.getMethod().equals("Addable"))
        {
            // register on the current device
            if (SessionExpiry.isActive())
            {
                // While SessionExpiry is active, no registration is attempted and the result is
                // false, with no dialog shown.
                return k.b(false);
            }

            // context is cast to MainActivity here, so callers that reach this branch must pass
            // one.
            DrmDialogs.showWidget((MainActivity)context);
            return ServiceLocator.contentManager.removeAccount()
                                .a(k.b(true));
        }
        else if (deviceUpdate.getMethod().equals("Changeable"))
        {
            if (SessionExpiry.isActive())
            {
                return k.b(false);
            }

            List<DeviceEntry> bunch = deviceUpdate.getDevices();
            // A null or empty device list leaves nothing to replace, so the branch falls through
            // to false.
            if (bunch != null && bunch.size() > 0)
            {
                // the device with the earliest last login is offered for replacement
                DeviceEntry oldestDevice = bunch.get(0);
                // Strict less-than keeps the first device on ties; with last logins 300, 100 and
                // 200 the second entry is chosen.
                for (DeviceEntry device : deviceUpdate.getDevices())
                {
                    if (device.getLastLogin() < oldestDevice.getLastLogin())
                    {
                        oldestDevice = device;
                    }
                }

                // Positive registers in place of the chosen device, neutral opens device
                // management and negative cancels; DeviceChoiceFunction interprets the id.
                final AlertDialogQueue dialogQueue = new AlertDialogQueue(context);
                final AlertDialogQueue.DialogRequest request = dialogQueue.newRequest();
                request.setTitle(R.string.drm_register_device_title);
                request.setMessage(R.string.drm_register_device_message);
                request.setNeutralButton(R.string.manage_device_label);
                request.setPositiveButton(R.string.register_device_label);
                request.setNegativeButton(R.string.cancel);
                return request.build()
                              .c()
                              .a(new DeviceChoiceFunction(this, oldestDevice));
            }

            return k.b(false);
        }
        else if (deviceUpdate.getMethod().equals("NotChangeable"))
        {
            // ERROR_3011 is reported before the dialog, so the event is recorded whatever button
            // is pressed.
            DrmDialogs.reportErrorEvent(ErrorCode.ERROR_3011);
            return DrmDialogs.showDeviceLimitDialog(context)
                             .a(new DeviceLimitFunction(this));
        }

        // Any other method string reports ERROR_3010 and ends in false through
        // ConstantFalseRetryFunction.
        DrmDialogs.reportErrorEvent(ErrorCode.ERROR_3010);
        return DrmDialogs.showActivationErrorDialog(context)
                         .b(new ConstantFalseRetryFunction(this));
    }
}
