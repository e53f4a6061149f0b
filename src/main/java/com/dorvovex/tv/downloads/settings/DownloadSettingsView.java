/*
 * Callbacks the presenter uses to push saved settings into the screen.
 */
package com.dorvovex.tv.downloads.settings;

public interface DownloadSettingsView {
    void showQuality(int downloadVideoQuality);

    void showMobileDownload(boolean downloadWithMobilieNetwork);
}
