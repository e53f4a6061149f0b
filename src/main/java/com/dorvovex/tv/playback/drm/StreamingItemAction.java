package com.dorvovex.tv.playback.drm;

import android.content.Context;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.settings2.ClientSettings;

import c.a.k;

/**
 * Playback rules for a DownloadItem. Bookmarks come from the download store, not the asset store.
 */
public class StreamingItemAction extends AbstractPlaybackGuard
{
    private DownloadItem item;

    StreamingItemAction(Context context, DownloadItem item)
    {
        super(context);
        this.item = item;
    }

    @Override
    public PlayerAction createPlayerAction(android.support.v4.app.t host)
    {return null;}

    @Override
    public PlayerAction getDefaultPlayerAction()
    {return null;}

    @Override
    public boolean isLive()
    {
        return false;
    }

    @Override
    public boolean isReplay()
    {
        return false;
    }

    @Override
    public boolean isTrailer()
    {
        return false;
    }

    @Override
    public boolean requiresDrm()
    {
        // Encryption alone is enough, but an unencrypted item may still need DRM if the inherited
        // requiresLicense says so.
        return item.isEncrypted() || requiresLicense();
    }

    @Override
    public boolean shouldWarnMobileData()
    {
        return false;
    }

    @Override
    public boolean needsDeviceRegistration()
    {
        // Registration depends only on encryption, so a licensed but unencrypted item skips it.
        return item.isEncrypted();
    }

    @Override
    public boolean isResumeSupported()
    {
        return true;
    }

    @Override
    public boolean canResume(long bookmark, double progress)
    {
        // Same threshold as OfflineItemAction: a bookmark of at least 120000 and progress at or
        // below the configured percentage.
        return progress <= ClientSettings.getInstance().getResumeRowItemPercentage() && bookmark >= 120 * 1000;
    }

    @Override
    public k<BookmarkEntry> loadBookmark()
    {
        return ServiceLocator.statsReporter.getDetails(item.getId());
    }
}
