/*
 * Playback guard that ContentLicenseButton creates for a DownloadItem. It skips the subscription,
 * paused-position, new-recording and network checks, and ties the roaming and recording checks to
 * the item's encryption. It loads the bookmark by item id through statsReporter.getDetails.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.settings2.ClientSettings;

import c.a.k;

public class StreamingItemAction extends AbstractPlaybackGuard
{
    private DownloadItem item;

    StreamingItemAction(Context context, DownloadItem item)
    {
        super(context);
        this.item = item;
    }

    @Override
    public PlayerAction createActivityAction(android.support.v4.app.t host)
    {return null;}

    @Override
    public PlayerAction createErrorAction()
    {return null;}

    @Override
    public boolean needsSubscriptionCheck()
    {
        return false;
    }

    @Override
    public boolean isPausedPosition()
    {
        return false;
    }

    @Override
    public boolean isNewRecording()
    {
        return false;
    }

    @Override
    public boolean needsRoamingWarning()
    {
        // Encryption alone is enough, but an unencrypted item may still need DRM if the inherited
        // hasActiveSubscription says so.
        return item.isEncrypted() || hasActiveSubscription();
    }

    @Override
    public boolean needsNetworkCheck()
    {
        return false;
    }

    @Override
    public boolean needsRecordingCheck()
    {
        // Only encrypted items need the recording check; unencrypted ones return false.
        return item.isEncrypted();
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public boolean isResumable(long bookmark, double progress)
    {
        // Same rule as OfflineItemAction: progress at most the configured resume percentage and a
        // bookmark of at least 120 * 1000, so 119999 is never resumable.
        return progress <= ClientSettings.getInstance().getResumeRowItemPercentage() && bookmark >= 120 * 1000;
    }

    @Override
    public k<BookmarkEntry> loadRecording()
    {
        return ServiceLocator.statsReporter.getDetails(item.getId());
    }
}
