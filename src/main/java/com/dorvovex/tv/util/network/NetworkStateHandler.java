/*
 * Resumes downloads and reloads tracked actions on a restored connection or any switch of network
 * type. A lost connection is ignored.
 */
package com.dorvovex.tv.util.network;

import com.dorvovex.tv.download.DownloadManager;

public class NetworkStateHandler implements NetworkListener {

    @Override
    public void onConnectionRestored2() {
        // Acts only on an existing DownloadManager instance. When none has been created, the event
        // is dropped rather than creating one.
        if (DownloadManager.getInstanceIfCreated() != null) {
            DownloadManager.getInstanceIfCreated().resumeDownloads();
            DownloadManager.getInstanceIfCreated().reloadTrackedActions();
        }
    }

    @Override
    public void onConnectionLost2() {

    }

    @Override
    public void onSwitchedToWifi() {
        if (DownloadManager.getInstanceIfCreated() != null) {
            DownloadManager.getInstanceIfCreated().resumeDownloads();
            DownloadManager.getInstanceIfCreated().reloadTrackedActions();
        }
    }

    @Override
    public void onSwitchedTo3G() {
        if (DownloadManager.getInstanceIfCreated() != null) {
            DownloadManager.getInstanceIfCreated().resumeDownloads();
            DownloadManager.getInstanceIfCreated().reloadTrackedActions();
        }
    }
}
