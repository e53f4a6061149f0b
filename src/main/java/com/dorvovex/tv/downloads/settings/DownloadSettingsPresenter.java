/*
 * Operations the download settings screen calls on its presenter.
 */
package com.dorvovex.tv.downloads.settings;

public interface DownloadSettingsPresenter {
    void setQuality(int quality);

    void setMobileDownload(boolean enabled);

    boolean hasActiveDownloads();

    void pausePendingDownloads();
}
