/*
 * Dismisses the shared DrmActivationDialog; DrmDialogs.hideWidget posts it to the UI thread.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.widget.dialog.DrmActivationDialog;

final class WidgetHideRunnable implements Runnable
{
    @Override
    public void run()
    {
        DrmActivationDialog.getInstance().dismiss();
    }
}
