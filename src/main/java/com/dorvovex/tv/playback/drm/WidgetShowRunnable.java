/*
 * Shows the shared DrmActivationDialog on the given MainActivity. DrmDialogs.showWidget posts it
 * through runOnUiThread, so the show call runs on the UI thread.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.widget.dialog.DrmActivationDialog;

final class WidgetShowRunnable implements Runnable
{
    final MainActivity activity;

    WidgetShowRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        DrmActivationDialog.getInstance()
                           .show(activity);
    }
}
