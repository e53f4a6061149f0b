/*
 * Contract between the downloads screen and its presenter. It covers loading the feature state and
 * the filtered list, cancelling or deleting downloads, and releasing subscriptions.
 */
package com.dorvovex.tv.download.list;

import android.app.Activity;

import com.dorvovex.tv.filter.ContentFilter;

import java.util.List;

public interface DownloadPresenter {
    void load();
    void showContentOrEmpty(Activity context);
    void cancelDownload(DownloadItem downloadItem);
    void loadDownloads(ContentFilter filter);
    void deleteDownloads(List<DownloadItem> selectedItems);

    void dispose();
}
