/*
 * Presenter for download settings that keeps stored values in AppPreferences and pushes them to
 * the view after each write. DownloadManager is only reached through getInstanceIfCreated, and
 * each method that uses it first checks for null, then does nothing or returns false.
 */
package com.dorvovex.tv.downloads.settings;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.util.AppPreferences;

import java.util.Collections;
import java.util.List;

public class DownloadSettingsPresenterImpl implements DownloadSettingsPresenter {
    private DownloadSettingsView view;

    /**
     * Pushes the current switch and quality state into the view at once, so the view must accept
     * showMobileDownload and showQuality calls while this constructor runs.
     */
    DownloadSettingsPresenterImpl(DownloadSettingsView view) {
        this.view = view;
        refreshNetworkSwitch();
        refreshQualityLabel();
    }

    @Override
    public void setQuality(int quality) {
        AppPreferences.getInstance().setDownloadVideoQuality(quality);
        refreshQualityLabel();
    }

    /**
     * The preference is written even when no manager exists; reloadTrackedActions runs only when
     * mobile downloading is turned on, never when it is turned off.
     */
    @Override
    public void setMobileDownload(boolean downloadOnMobile) {
        AppPreferences.getInstance().setDownloadWithMobileNetwork(downloadOnMobile);
        refreshNetworkSwitch();
        if (DownloadManager.getInstanceIfCreated() != null && downloadOnMobile) {
            DownloadManager.getInstanceIfCreated().reloadTrackedActions();
        }
    }

    /**
     * Returns true as soon as one download has getDurationMinutes() equal to 2; with no manager,
     * or no match, it returns false.
     */
    @Override
    public boolean hasActiveDownloads() {
        if (DownloadManager.getInstanceIfCreated() == null) {
            return false;
        }
        for (ContentItem item : DownloadManager.getInstanceIfCreated().getAllDownloads()) {
            if (item.getDurationMinutes() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * The list is reversed first, so it is walked from its last entry. Each download with a
     * non-empty title and getDurationMinutes() of 1 or 2 is removed, has its title set to null and
     * is started again; items with a null or empty title, or any other value, are skipped.
     */
    @Override
    public void pausePendingDownloads() {
        if (DownloadManager.getInstanceIfCreated() == null) {
            return;
        }
        List<ContentItem> items = DownloadManager.getInstanceIfCreated().getAllDownloads();
        if (items != null && !items.isEmpty()) {
            Collections.reverse(items);
            for (ContentItem item : items) {
                if (item.getTitle() != null && !item.getTitle().isEmpty() && (item.getDurationMinutes() == 2 || item.getDurationMinutes() == 1)) {
                    DownloadManager.getInstanceIfCreated().removeDownload(item);
                    item.setTitle(null);
                    DownloadManager.getInstanceIfCreated().startDownload(item);
                }
            }
        }
    }

    public void refreshNetworkSwitch() {
        this.view.showMobileDownload(AppPreferences.getInstance().isDownloadWithMobileNetwork());
    }

    public void refreshQualityLabel() {
        this.view.showQuality(AppPreferences.getInstance().getDownloadVideoQuality());
    }
}
