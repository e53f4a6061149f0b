/*
 * Ignores the button id from the activation error dialog and returns false, so
 * ActivationErrorHandler's outcome is false whichever button is pressed.
 */
package com.dorvovex.tv.playback.drm;

import c.a.d.j;

class ConstantFalseFunction implements j<Integer, Boolean>
{
    final ActivationErrorHandler owner;

    ConstantFalseFunction(ActivationErrorHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public Boolean apply(Integer id) throws Exception
    {
        return false;
    }
}
