/*
 * Presenter behind the player's info bar and next-entry logic, built on AdController with the
 * fragment as its PlaybackListener. showBroadcast asks the EPG service for the broadcast's
 * details, which ProgramObserver maps and returns to the view. showPlaybackState combines account
 * info and channels to pick a channel through NextEntrySelector. ProgramFetcher then turns that
 * channel into a ChannelEntry enriched with ad data, and the inherited subscribeForResultOn
 * receives it.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.playback.controls.AdController;
import com.dorvovex.tv.session.ChannelEntry;

public class PlayerPresenter extends AdController
        implements EndOfStreamView {

    PlaybackListener view;

    PlayerPresenter(PlaybackListener view) {
        super(view);
        this.view = view;
    }

    @Override
    public void showPlaybackState(boolean nextProgram, int nextChannel) {
        Subscription subscription = AppPreferences.getInstance().getUserService();
        // OTT encryption counts as active when time-shift OTT is disabled or geo targeting is on.
        // Without features, geo targeting alone decides.
        boolean isOttEncryptedActive = subscription.getFeatures() != null
                ? !subscription.getFeatures().getHasTimeshiftOtt() || AppPreferences.getInstance().isGeoTargeting()
                : AppPreferences.getInstance().isGeoTargeting();
        this.subscribeForResultOn(
                selectEntries(nextProgram, nextChannel).a(new ProgramFetcher(this)),
                true, isOttEncryptedActive
        );
    }

    @Override
    public void showBroadcast(ChannelEntry broadcast) {
        // No lookup runs while SessionExpiry reports active, so onProgramSelected is not called
        // then.
        if (SessionExpiry.isActive() == false) {
            ServiceLocator.epgService.getItemsByIds(broadcast.getId()).a(c.a.a.b.b_2.a())
                    .b(c.a.i.a_2.b())
                    .a(new ProgramObserver(this));
        }
    }

    private c.a.k<Channel> selectEntries(boolean nextProgram, int nextChannel) {
        return c.a.k.a(
                ServiceLocator.contentManager.getAccountInfo(),
                ServiceLocator.channelManager.getChannels(true),
                new NextEntrySelector(this, nextChannel, nextProgram)
        );
    }

    // Gives the other classes of this package access to the inherited enrichWithAdInfo.
    static ChannelEntry applyAdInfo(PlayerPresenter presenter, ChannelEntry entry, Subscription subscription,
            Channel channel) {
        presenter.enrichWithAdInfo(entry, subscription, channel);
        return entry;
    }
}
