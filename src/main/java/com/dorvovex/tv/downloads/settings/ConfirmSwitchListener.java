/*
 * Confirm action of the active-downloads warning: it saves the mobile-network choice the user made
 * and runs pausePendingDownloads both before and after saving it, so matching downloads are
 * handled under the old setting and again under the new one.
 */
package com.dorvovex.tv.downloads.settings;

import android.content.DialogInterface;

class ConfirmSwitchListener implements DialogInterface.OnClickListener {
    final NetworkSwitchListener outerListener;
    final boolean checked;

    ConfirmSwitchListener(NetworkSwitchListener outerListener, boolean checked) {
        this.outerListener = outerListener;
        this.checked = checked;
    }

    /**
     * Unlike the direct path in NetworkSwitchListener, no tracking state is sent here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        outerListener.fragment.presenter.pausePendingDownloads();
        outerListener.fragment.presenter.setMobileDownload(checked);
        outerListener.fragment.presenter.pausePendingDownloads();
    }
}
