/*
 * Handles a Throwable that reaches the end of the chain built in DrmDialogs.ensureRegistered. It
 * reports ERROR_3010, shows the activation error dialog, and maps that dialog's button id to false
 * through ConstantFalseFunction.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;

import com.dorvovex.tv.errors.model.ErrorCode;

import c.a.d.j;
import c.a.n;

final class ActivationErrorHandler implements j<Throwable, n<? extends Boolean>>
{
    final Context context;

    ActivationErrorHandler(Context context)
    {
        this.context = context;
    }

    @Override
    public n<? extends Boolean> apply(Throwable e) throws Exception
    {
        DrmDialogs.reportErrorEvent(ErrorCode.ERROR_3010);
        return DrmDialogs.showActivationErrorDialog(context)
                         .b(new ConstantFalseFunction(this));
    }
}
