/*
 * Handles the mobile-network switch: when active downloads exist it hands the decision to the
 * warning dialog, passing a revert and a confirm handler that both remember the new position;
 * otherwise it saves the choice at once and records a tracking state.
 */
package com.dorvovex.tv.downloads.settings;

import android.widget.CompoundButton;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.dialog.DownloadDialogs;

class NetworkSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final DownloadSettingsFragment fragment;

    NetworkSwitchListener(DownloadSettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only this direct path sends a tracking state; neither dialog handler sends one.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, final boolean checked) {
        if (this.fragment.presenter.hasActiveDownloads()) {
            DownloadDialogs.activeDownloadsWarning(this.fragment.getContext(), new RevertSwitchListener(this, checked), new ConfirmSwitchListener(this, checked));
        } else {
            this.fragment.presenter.setMobileDownload(checked);
            if (checked) {
                NavigationTracker.getInstance().trackState("download-on-mobile-network-on", "settings", null);
            } else {
                NavigationTracker.getInstance().trackState("download-on-mobile-network-off", "settings", null);
            }
        }
    }
}
