/*
 * Screen operations the presenter and its observers call. They show the list or empty layouts, the
 * no-feature and upgrade screens, or the loaded items for a filter.
 */
package com.dorvovex.tv.download.list;

import android.content.Context;

import com.dorvovex.tv.filter.ContentFilter;

import java.util.List;

public interface DownloadView {
    Context getContext();

    void showNoDownloadFeature();

    void showItems(List<DownloadItem> items, ContentFilter filter);

    void showEmptyState(boolean hasOfflineRecordingFeature, boolean hasNonInactiveDevices);

    void showUpgradePrompt();

    void showEmptyList();

    void showList();
}
