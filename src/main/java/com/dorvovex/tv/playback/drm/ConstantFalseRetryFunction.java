/*
 * Returns false for any button id, so DeviceRegistrationFunction's fallback activation error
 * dialog always gives a false registration outcome.
 */
package com.dorvovex.tv.playback.drm;

import c.a.d.j;

class ConstantFalseRetryFunction implements j<Integer, Boolean>
{
    final DeviceRegistrationFunction owner;

    ConstantFalseRetryFunction(DeviceRegistrationFunction owner)
    {
        this.owner = owner;
    }

    @Override
    public Boolean apply(Integer id) throws Exception
    {
        return false;
    }
}
