/*
 * Playback guard for an Asset played from storage. It skips the subscription, paused-position and
 * new-recording checks, always asks for a roaming warning, and asks for a network check only when
 * off Wi-Fi. It loads the bookmark by asset id through statsReporter.fetchPlayable.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Offer;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.settings2.ClientSettings;

import c.a.k;

class OfflineItemAction extends AbstractPlaybackGuard
{
    private Asset item;

    OfflineItemAction(Context context, Asset item)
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
        return true;
    }

    @Override
    public boolean needsNetworkCheck()
    {
        return !NetworkUtils.isWifiConnected(getContext());
    }

    @Override
    public boolean needsRecordingCheck()
    {
        // A null availability list counts as needing the recording check; a single offer of type 5
        // anywhere in the list turns the check off.
        if(item.getAvailabilities() != null)
        {
            for(Offer offer: item.getAvailabilities())
                if(offer.getType() == 5)
                    return false;
        }
        return true;
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public boolean isResumable(long bookmark, double progress)
    {
        // Both limits must hold. With bookmark 150000 and progress at or under the configured
        // percentage, the item is resumable; any bookmark below 120000 is not, whatever the
        // progress.
        return progress <= ClientSettings.getInstance().getResumeRowItemPercentage() && bookmark >= 120 * 1000;
    }

    @Override
    public k<BookmarkEntry> loadRecording()
    {
        return ServiceLocator.statsReporter.fetchPlayable(item.getId());
    }
}
