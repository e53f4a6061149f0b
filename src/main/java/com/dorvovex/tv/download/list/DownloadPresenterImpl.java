/*
 * Drives the downloads screen. It checks feature availability and storage, builds the filtered
 * download list from the bookmark service plus account, channel and subscription data, and reports
 * the results to the DownloadView. Subscriptions from both observers are collected in one
 * DisposableList, which dispose releases. The last requested filter is kept so that deletes can
 * reload the same tab.
 */
package com.dorvovex.tv.download.list;

import android.app.Activity;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.filter.ContentFilter;
import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.StorageUtils;
import com.dorvovex.tv.home.Broadcast;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DownloadPresenterImpl implements DownloadPresenter {
    /**
     * Log tag used by both observers.
     */
    static final String TAG = "com.dorvovex.tv.c.b.h";

    DownloadView view;
    ContentFilter filter;
    DisposableList disposables;

    public DownloadPresenterImpl(DownloadsFragment view) {
        this.view = view;
        this.disposables = new DisposableList();
    }

    private DownloadManager getManager() {
        // Reuses the manager if one already exists; otherwise it builds one with the view's
        // context.
        return DownloadManager.getInstanceIfCreated() != null ? DownloadManager.getInstanceIfCreated() : DownloadManager.getInstance(view.getContext());
    }

    @Override
    public void load() {
        ServiceLocator.contentManager.getSubscription()
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.io())
                .subscribe(new FeatureAvailabilityObserver(this));
    }

    @Override
    public void showContentOrEmpty(Activity context) {
        // When hasLessThan2Gb returns false, the empty view is shown outright. When it returns
        // true, the list is shown only if the unfiltered bookmark query returns at least one item.
        boolean useEmpty = !StorageUtils.hasLessThan2Gb(context);
        if (!useEmpty) {
            List<ContentItem> contentItems = ServiceLocator.bookmarkService.getFilteredItems(null);
            if(contentItems == null || contentItems.isEmpty()) {
                useEmpty = true;
            }
        }

        if(useEmpty) {
            view.showEmptyList();
        } else {
            view.showList();
        }
    }

    @Override
    public void cancelDownload(DownloadItem downloadItem) {
        ContentItem contentItem = getManager().getDownloadById(downloadItem.getId());
        getManager().removeDownload(contentItem);
        // A DownloadItem reads its stream URL from the ContentItem's title. Clearing the title
        // therefore removes the stored stream URL before the download is started again.
        contentItem.setTitle(null);
        getManager().startDownload(contentItem);
    }

    @Override
    public void loadDownloads(ContentFilter filter) {
        // Stored before the switch below narrows the local copy. A reload and showItems therefore
        // keep the requested filter, such as ALL, even when only one download type is enabled.
        this.filter = filter;

        boolean useFilter = false;

        boolean isRecordingsEnabled = ClientSettings.getInstance().isOfflineRecordingEnabled();
        boolean isPurchasedEnabled = ClientSettings.getInstance().isVodDownloadEnabled();

        switch (filter) {
            case ALL:
                // ALL stays ALL when both features are on. It becomes RECORDED or PURCHASED when
                // only that one is on, and the no-feature view is shown when neither is.
                if (isRecordingsEnabled && isPurchasedEnabled) {
                    useFilter = true;
                } else if (isRecordingsEnabled) {
                    useFilter = true;
                    filter = ContentFilter.RECORDED;
                } else if (isPurchasedEnabled) {
                    useFilter = true;
                    filter = ContentFilter.PURCHASED;
                }
                break;

            case RECORDED:
                useFilter = isRecordingsEnabled;
                break;

            case PURCHASED:
                useFilter = isPurchasedEnabled;
                break;

            default:
                useFilter = true;
                break;
        }

        if (!useFilter) {
            view.showNoDownloadFeature();
            return;
        }

        // Fetched directly, before the reactive chain below is built, and then wrapped with
        // Observable.just.
        List<ContentItem> contentItems = ServiceLocator.bookmarkService.getFilteredItems(filter);

        c.a.k.a(Observable.just(contentItems),
                ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.channelCacheService.getChannelMap(),
                ServiceLocator.channelManager.getChannelMap(),
                ServiceLocator.contentManager.getSubscription(),
                new DownloadsCombiner(this)
        ).b(Schedulers.io()).a(AndroidSchedulers.mainThread()).subscribe(new DownloadsObserver(this));
    }

    @Override
    public void deleteDownloads(List<DownloadItem> selectedItems) {
        NavigationTracker.getInstance().trackState("delete", "downloads", null);
        for(Broadcast item : selectedItems) {
            getManager().removeDownload(item.getId());
        }

        // Reload the active filter
        if (filter != null) {
            // If loadDownloads was never called there is no filter, and the list is not refreshed
            // after deleting.
            loadDownloads(filter);
        }
    }

    @Override
    public void dispose() {
        disposables.disposeAll();
    }
}
