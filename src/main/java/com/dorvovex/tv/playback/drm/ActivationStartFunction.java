/*
 * Placed after DeviceRegistrationFunction in DrmDialogs.ensureRegistered, apply takes a Boolean.
 * On true it refreshes the session through the auth manager and hands the outcome to
 * ActivationResultFunction, which reads this object's forceRefresh and context. On false it yields
 * false.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;

import com.dorvovex.tv.core.ServiceLocator;

import c.a.d.j;
import c.a.k;
import c.a.n;

final class ActivationStartFunction implements j<Boolean, n<Boolean>>
{
    final boolean forceRefresh;
    final Context context;

    ActivationStartFunction(boolean forceRefresh, Context context)
    {
        this.forceRefresh = forceRefresh;
        this.context = context;
    }

    @Override
    public n<Boolean> apply(Boolean nop) throws Exception
    {
        if (nop)
        {
            return ServiceLocator.authManager.refreshSession().a(new ActivationResultFunction(this));
        }

        return k.b(false);
    }
}
