/*
 * Runs after ActivationStartFunction's session refresh. A true result on a pass started with
 * forceRefresh false starts one more ensureRegistered pass with forceRefresh true. Every other
 * case yields false.
 */
package com.dorvovex.tv.playback.drm;

import c.a.d.j;
import c.a.k;
import c.a.n;

class ActivationResultFunction implements j<Boolean, n<Boolean>>
{
    final ActivationStartFunction parent;

    ActivationResultFunction(ActivationStartFunction parent)
    {
        this.parent = parent;
    }

    @Override
    public n<Boolean> apply(Boolean result) throws Exception
    {
        // check the registration once more, but only on the first pass
        if (result && !parent.forceRefresh)
        {
            return DrmDialogs.ensureRegistered(parent.context, true);
        }

        return k.b(false);
    }
}
