/*
 * Builds channel entries for the player and starts an advertising request. bind looks up the
 * programme at an entry's start time and hands that lookup, the subscription and the channel to
 * ProgramCombiner. StreamItemObserver then reports the combined entry to the PlayerListener.
 * attach runs only when the session's first service has advertising enabled: it passes the value
 * from DeviceInfo.getAdIdObservable through AdRequestMapper, and StringResultObserver delivers the
 * resulting string to listener.onMessage. Each observer adds its disposable to disposables, which
 * dispose() clears.
 */
package com.dorvovex.tv.playback.controls;

import android.content.Context;

import c.a.k;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.channel.Availability;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.platform.model.ExtraProperties;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class AdController implements PlayerComponent {

    /**
     * Receives the results produced by the StreamItemObserver and StringResultObserver instances
     * this controller creates.
     */
    PlayerListener listener;

    /**
     * Collects the subscriptions registered by this controller's observers so that dispose() can
     * cancel them together.
     */
    public DisposableList disposables;

    public AdController(PlayerListener playerListener) {
        this.listener = playerListener;
        this.disposables = new DisposableList();
    }

    /**
     * Steps an index through a list of count items in either direction, wrapping at the ends. An
     * unset index (-1) becomes 0 whatever the direction. Example with count 5: from 4 forward
     * gives 5, which wraps to 0; from 0 backward gives -1, which wraps to 4.
     */
    public int nextIndex(int selected, int count, boolean nextChannel) {
        if (selected == -1) {
            selected = 0;
        } else if (nextChannel) {
            selected += 1;
        } else {
            selected -= 1;
        }

        // Wrap around at both ends of the list
        if (selected > (count - 1)) {
            selected = 0;
        } else if (selected < 0) {
            selected = count - 1;
        }
        return selected;
    }

    /**
     * Time-shift, replay and encryption data are filled only when channel has the entry's channel
     * id. Each duration is the smaller of the subscription's allowance and the channel's, so 120
     * and 90 give 90, and it is set only when that availability exists with state 1. The
     * advertising flag is set in every case, and the entry is changed in place and returned.
     */
    public ChannelEntry enrichWithAdInfo(ChannelEntry entry, Subscription subscription, Channel channel) {
        if (channel.getId() == entry.getChannelId()) {
            Availability restart = channel.getOttTimeShift();
            if (restart != null && restart.getState() == 1) {
                entry.setTimeShiftDuration(Math.min(subscription.getFeatures().getTimeshiftDuration(), restart.getDuration()));
            }
            Availability replay = channel.getOttReplayTv();
            if (replay != null && replay.getState() == 1) {
                entry.setReplayDuration(Math.min(subscription.getFeatures().getReplayTvDuration(), replay.getDuration()));
            }
            // Only the first channel shape's encryption flag is used.
            entry.setChannelOTTEncrypted(channel.getChannelShapes().get(0).isOttEncrypted());
        }
        Session session = ServiceLocator.authManager.getSession();
        // Advertising is on when there is no session at all, or when the session's first service
        // has an advertisement that is enabled; later services are not looked at.
        boolean showAdvertisement = session == null || (session.getServices() != null && !session.getServices().isEmpty() && session.getServices().get(0).getAdvertisement() != null && session.getServices().get(0).getAdvertisement().getEnabled());
        entry.setHasAdvertising(showAdvertisement);
        return entry;
    }

    /**
     * Returns without side effects unless the context is non-null and the session's first service
     * has an enabled advertisement.
     */
    @Override
    public void attach(Context context) {

        if (context == null) {
            return;
        }

        final Session session = ServiceLocator.authManager.getSession();

        if (session == null) {
            return;
        }

        if (session.getServices() == null || session.getServices().isEmpty() || session.getServices().get(0).getAdvertisement() == null ||
                !session.getServices().get(0).getAdvertisement().getEnabled()) {
            return;
        }

        int connection = NetworkUtils.getActiveNetworkType(context);

        String welcomeMessage = context.getResources().getString(R.string.adtech_android_welcome_live_prod);

        // Ad size depends on the active network type
        String appSize;
        // Network type 1 maps to "500", type 2 to "900", and any other type to the literal
        // four-character string "null", which is sent on as-is.
        switch (connection) {
            case 1:
                appSize = "500";
                break;
            case 2:
                appSize = "900";
                break;
            default:
                appSize = "null";
                break;
        }

        String userAgentString = System.getProperty("http.agent");

        Subscription userService = AppPreferences.getInstance().getUserService();

        // Properties come from the stored user service's advertisement when it has properties.
        // Otherwise they come from the session's first service, whose advertisement was checked
        // non-null above, but its properties may still be null, a case AdRequestMapper handles.
        final ExtraProperties adContext = (userService != null && userService.getAdvertisement() != null && userService.getAdvertisement().getProperties() != null
                ? userService.getAdvertisement()
                : session.getServices().get(0).getAdvertisement()).getProperties();

        // The fetched string reaches listener.onMessage through StringResultObserver; failures are
        // only logged there.
        DeviceInfo.getAdIdObservable(context)
                .a(new AdRequestMapper(this, adContext, welcomeMessage, appSize, userAgentString))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new StringResultObserver(this));
    }

    /**
     * Shorthand for subscribeForResultOn with autoPlay set to true.
     */
    protected void subscribeForResult(k<ChannelEntry> observable, boolean entryToAdd) {
        subscribeForResultOn(observable, entryToAdd, true);
    }

    /**
     * entryToAdd and autoPlay choose the listener callback in StreamItemObserver: false entryToAdd
     * gives onItemRemoved, true with autoPlay false gives onItemAdded, and both true give
     * onItemUpdated.
     */
    protected void subscribeForResultOn(k<ChannelEntry> observable, boolean entryToAdd, boolean autoPlay) {
        observable
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new StreamItemObserver(this, entryToAdd, autoPlay));
    }

    /**
     * Looks up the programme for the entry's channel in the window from its start time to one
     * millisecond later. It then passes that lookup, the current subscription and the channel to
     * ProgramCombiner. The channel id is narrowed to int for both lookups.
     */
    @Override
    public void bind(ChannelEntry channelEntry) {
        long channelId = channelEntry.getChannelId();
        List<Integer> displayedChannels = new ArrayList<>();
        displayedChannels.add((int) channelId);

        long listenTimestamp = channelEntry.getStartMillis();
        k source = k.a(
                ServiceLocator.epgService.getItemsBetween(displayedChannels, listenTimestamp, listenTimestamp + 1)
                        .a(new ProgramLookup(this, listenTimestamp)),
                ServiceLocator.contentManager.getSubscription(),
                ServiceLocator.channelManager.getChannel(displayedChannels.get(0)),
                new ProgramCombiner(this));

        // entryToAdd is false here, so a non-dummy result is reported through onItemRemoved.
        subscribeForResult(source, false);
    }

    @Override
    public void dispose() {
        disposables.disposeAll();
    }
}
