/*
 * Handles the notification's cancel action on the worker thread of IntentService: it reads the
 * asset_id extra, records a delete state for downloads, and asks DownloadManager to remove that
 * download.
 */
package com.dorvovex.tv.feature.download.service;

import android.app.IntentService;
import android.content.Intent;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.tracking2.NavigationTracker;

public class DownloadIntentService extends IntentService {

    public DownloadIntentService() {
        super("cancelDownload IntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String assetId = intent.getStringExtra("asset_id");
        NavigationTracker.getInstance().trackState("delete", "downloads", null);
        DownloadManager.getInstance(getApplicationContext()).removeDownload(assetId);

    }
}
