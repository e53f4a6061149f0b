/*
 * Cancel action of the active-downloads warning: checked holds the position the user just chose,
 * so setting !checked puts the switch back, and this handler makes no presenter call.
 */
package com.dorvovex.tv.downloads.settings;

import android.content.DialogInterface;

class RevertSwitchListener implements DialogInterface.OnClickListener {
    final NetworkSwitchListener outerListener;
    final boolean checked;

    RevertSwitchListener(NetworkSwitchListener outerListener, boolean checked) {
        this.outerListener = outerListener;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outerListener.fragment.settingsViews.getNetworkSwitch().setCheckedSilently(!checked);
    }
}
