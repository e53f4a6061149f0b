/*
 * Click handler for a downloaded item. Before handing the click to the base class, it checks
 * whether an offline item's stored license has run out and, if so, shows an expiry dialog instead
 * of starting playback. Playback goes through startAssetWithFlag, which passes the item to the
 * orientation helper. The guard checks come from a StreamingItemAction built for the same item.
 */
package com.dorvovex.tv.playback.drm;

import android.util.Base64;
import android.util.Pair;
import android.view.View;

import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.dialog.DownloadDialogs;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.download.DownloadManager;

public class ContentLicenseButton extends BasePlayClickListener<DownloadItem>
{
    public ContentLicenseButton(MainActivity activity, DownloadItem item, boolean playbackLock)
    {
        super(activity, item, playbackLock);
    }

    @Override
    PlaybackGuard createPlayerPresenter(DownloadItem asset)
    {
        return new StreamingItemAction(getActivity(), asset);
    }

    /**
     * Left empty: this listener starts playback only through startAssetWithFlag.
     */
    @Override
    void startAsset(DownloadItem asset, long timeDelay)
    {
        //do nothing
    }

    @Override
    void startAssetWithFlag(DownloadItem asset, long timeDelay, boolean btnFlag)
    {
        // The inherited shouldDeferPlayback decides first; only when it returns false is the
        // download played at timeDelay.
        if(!shouldDeferPlayback(timeDelay, asset))
            getActivity().getOrientationHelper().playDownload(asset, timeDelay);
    }

    @Override
    protected String getAssetId()
    {
        return getAsset().getId();
    }

    @Override
    public void onClick(View v)
    {
        final DownloadManager downloadManager = DownloadManager.getInstanceIfCreated();
        DownloadItem downloadItem = getAsset();
        boolean shouldStopProcess = false;
        // The expiry check runs only when offline and a key set id is stored. When connected, or
        // when the download manager, activity or item is missing, the click goes straight to the
        // base class.
        if(downloadItem != null && downloadManager != null && getActivity() != null && !NetworkUtils.isConnected(getActivity()) &&
           downloadItem.getLicenseKeySetId() != null)
        {
            byte[] keysetId = Base64.decode(downloadItem.getLicenseKeySetId(), Base64.DEFAULT);
            if(keysetId != null)
            {
                try
                {
                    // extractSizes reads a pair of values from the decoded key set id. Zero or
                    // less in either position counts as expired: (0, 3600) stops playback, while
                    // (10, 3600) lets it continue.
                    Pair<Long, Long> sizes = downloadManager.extractSizes(keysetId);
                    if(sizes.first <= 0 || sizes.second <= 0)
                    {
                        // With no title the expired case shows no dialog, and the click still
                        // proceeds.
                        if(downloadItem.getTitle() != null)
                        {
                            //its an expired license and we arent connected to the internet
                            shouldStopProcess = true;
                            DownloadDialogs.drmContentKeyExpired(getActivity(), downloadItem.getTitle());
                        }
                    }
                }
                catch(b.d.b.a.d.C | b.d.b.a.d.q.a_2 e)
                {
                    e.printStackTrace();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        if(!shouldStopProcess)
            super.onClick(v);
    }
}
