/*
 * Drives a paged TV channel guide. It loads channels, attaches cached programme entries to each
 * channel, and requests missing six-hour broadcast windows from the EPG service in pages of 20
 * channels around the visible range. loadPage and refresh first cancel earlier work, then deliver
 * their results to the single observer built in the constructor. cachedChannels, lineupId,
 * cachedEntries and cachedAccount are state that clearChannels, isLineupChanged, clearCache,
 * refreshLatest and getAccount reset or read.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.tv.tablet.TimeSlot;
import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.ItemKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import c.a.k;
import c.a.o;

public class ChannelGuidePresenter implements GuideContract {

    static final String TAG = "com.dorvovex.tv.c.h.a.y";
    /**
     * Set true by loadPage and false by refresh, in both cases before any request starts.
     */
    boolean reloading = false;

    Features cachedAccount;
    ChannelListView view;
    Map<String, BroadcastEvent> cachedEntries = new HashMap<>();
    Map<String, LocalizedTitle> cachedDetails = new HashMap<>();
    List<Channel> cachedChannels;
    /**
     * Compared with the recording manager's last-modified time in refreshLatest; only a strictly
     * newer value lets that call skip work.
     */
    long lastRefreshTime;
    /**
     * Raw active lineup from the session at the last channel fetch, kept even when it is
     * DEFAULT_LINEUP_ID; isLineupChanged compares against it.
     */
    private String lineupId;
    DisposableList disposables;
    /**
     * The same instance receives the results of both loadPage and refresh.
     */
    private final io.reactivex.Observer<List<ItemKey>> observer;
    private Comparator<ChannelEntry> channelComparator = new StartTimeComparator(this);

    public ChannelGuidePresenter(ChannelListView view) {
        this.view = view;
        disposables = new DisposableList();
        this.observer = createObserver();
    }


    /**
     * Returns the cached mapping from mapChannelsWithNowNext straight away when no visible page
     * needs a base-window request. Otherwise it gathers EPG requests per page of 20 channels.
     * Pages inside the visible range may request five windows each, and the other pages the loop
     * reaches may request only the base window.
     */
    final k<List<ItemKey>> loadChannelPage(List<Channel> channels, long time, int fromPos, int toPos) {
        Logger.debug(TAG, String.format(Locale.ENGLISH, "load(%s, %d, %d)", new Date(time).toString(), fromPos, toPos));

        List<ItemKey> entriesResult = mapChannelsWithNowNext(channels.subList(0, channels.size()), time);
        k<List<ItemKey>> sideLoad;

        // A negative start position is clamped to 0 so the page arithmetic stays non-negative.
        fromPos = Math.max(0, fromPos);

        int pageSize = 20;
        int start = fromPos - fromPos % pageSize;
        // With pageSize 20, fromPos 25, toPos 30 and 100 channels: start = 25 - 5 = 20 and end =
        // 30 + (20 - 10 - 1) = 39, so positions 20 to 39 form the visible page.
        int end = Math.min(channels.size(), toPos) + (pageSize - toPos % pageSize - 1);
        List<k<List<PagedResult<ContentItem>>>> fullResults = new ArrayList<>();
        List<k<List<PagedResult<ContentItem>>>> partialResults = new ArrayList<>();
        Calendar day = truncateToHour(time);

        // Extend to load 1 page before and after
        for (int itemPos = Math.max(0, start - pageSize); itemPos < Math.min(channels.size(), end + 2 * pageSize); itemPos += pageSize) {
            // The calendar is reused across passes, so it is reset here. In the example above the
            // loop visits itemPos 0, 20, 40 and 60 (bound min(100, 39 + 40) = 79), and only 20
            // lies within start..end.
            day.setTimeInMillis(time);

            day.clear(Calendar.MINUTE);
            day.clear(Calendar.SECOND);

            int hour = day.get(Calendar.HOUR_OF_DAY);
            // Rounds the hour down to a six-hour boundary, for example 14:xx becomes 12.
            day.set(Calendar.HOUR_OF_DAY, hour - hour % 6);

            if (itemPos >= start && itemPos <= end) {

                // Setup with windowMode of (0-6, 6-12, 12-18, 18-24am)
                // Always load 2 windows behind, and 2 forward
                for (int i = -2; i <= 2; ++i) {
                    // Offsets move backwards in time as i grows: from a base of 12:00, i = -2
                    // gives 24:00, i = 0 gives 12:00 and i = 2 gives 00:00.
                    TimeSlot timeSlot = new TimeSlot(day.getTimeInMillis() - i * 6 * 3600000);

                    // fast requests -- don't load if db is already populated
                    if (i == 0) {
                        // The base window reuses the cache lookup already made for all channels at
                        // time, while every other window queries the cache again from its own
                        // start.
                        List<ItemKey> localResults = entriesResult.subList(itemPos, Math.min(channels.size(), itemPos + pageSize));
                        if (allHavePrograms(localResults)) {
                            continue;
                        }
                    } else {
                        List<ItemKey> localResults = mapChannelsWithNowNext(channels.subList(itemPos, Math.min(channels.size(), itemPos + pageSize)), timeSlot.getStartMillis());
                        if (allHavePrograms(localResults.subList(0, localResults.size()))) {
                            continue;
                        }
                    }

                    // A window is requested only when some channel in the page has no cached entry
                    // for it; base-window requests go to fullResults and the rest to
                    // partialResults.
                    k<List<PagedResult<ContentItem>>> res = loadBroadcasts(channels, timeSlot, time,
                            itemPos, Math.min(channels.size(), itemPos + pageSize), i == 0);

                    if (i == 0) {
                        fullResults.add(res);
                    } else {
                        partialResults.add(res);
                    }
                }

            } else {
                // Pages outside start..end request only the base window, and only when a channel
                // lacks entries.
                List<ItemKey> localResults = entriesResult.subList(itemPos, Math.min(channels.size(), itemPos + pageSize));
                if (!allHavePrograms(localResults)) {
                    TimeSlot baseWindow = new TimeSlot(day.getTimeInMillis());
                    partialResults.add(loadBroadcasts(channels, baseWindow, time, itemPos, Math.min(channels.size(), itemPos + pageSize), false));
                }
            }
        }

        // If nothing visible needed loading, the cached mapping is returned and any queued
        // partialResults are not used.
        if (fullResults.isEmpty()) {
            return k.b(entriesResult);
        }

        // Required and side-load results both pass through one ChannelSubListMapper built for the
        // whole channel list and time.
        ChannelSubListMapper listMapper = new ChannelSubListMapper(this, channels, time);
        sideLoad = k.c(partialResults).b(listMapper);

        return k.a(fullResults).b(listMapper).a(sideLoad);
    }


    /**
     * Requests items for channels from itemPos (inclusive) to end (exclusive) within the slot's
     * start and end; time and isRequired feed only the log line.
     */
    private k<List<PagedResult<ContentItem>>> loadBroadcasts(List<Channel> channels, TimeSlot timeSlot, long time, int itemPos, int end, boolean isRequired) {
        Logger.debug(TAG, "loadBroadcasts: " + new Date(time) + " visible: " + isRequired);

        List<Integer> ids = new ArrayList<>();
        for (int i = itemPos; i < end; ++i) {
            ids.add(channels.get(i).getId());
        }

        return ServiceLocator.epgService.getItemsBetweenLevel(ids, timeSlot.getStartMillis(), timeSlot.getEndMillis(), true);
    }


    /**
     * Returns a calendar in the default time zone set to time, with minutes, seconds, milliseconds
     * and AM_PM cleared.
     */
    private static Calendar truncateToHour(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.clear(Calendar.MINUTE);
        day.clear(Calendar.SECOND);
        day.clear(Calendar.MILLISECOND);
        day.clear(Calendar.AM_PM);
        return day;
    }


    /**
     * Builds one ItemKey of kind 2 per channel, in input order, holding that channel's cached
     * items since time, converted by ChannelMapper and sorted with channelComparator. A channel
     * with nothing cached gets an empty list. Each programme is checked against each channel, so
     * the cost grows with channels times programmes.
     */
    List<ItemKey> mapChannelsWithNowNext(List<Channel> channelList, long time) {
        Logger.debug(TAG, "mapChannelsWithNowNextFromDb: " + new Date(time));
        List<ItemKey> output = new ArrayList<>();

        List<Integer> ids = new ArrayList<>();
        for (Channel s : channelList) {
            ids.add(s.getId());
        }

        List<ContentItem> programList = ServiceLocator.epgService.getCachedItemsSince(ids, time);
        for (Channel ch : channelList) {
            ItemKey i = new ItemKey();
            i.setKind(2);
            i.setItem(ch);
            i.setItems(new ArrayList<ChannelEntry>());
            output.add(i);

            for (ContentItem prog : programList) {
                if (ch.getId() == prog.getChannelId()) {
                    i.getItems().add(ChannelMapper.fromVod(prog));
                }
            }
            Collections.sort(i.getItems(), channelComparator);
        }

        return output;
    }


    /**
     * An empty list yields true, so an empty page never triggers a request.
     */
    private boolean allHavePrograms(List<ItemKey> itemList) {
        for (ItemKey item : itemList) {
            if (item.getItems().size() == 0) {
                return false;
            }
        }
        return true;
    }

    private io.reactivex.Observer<List<ItemKey>> createObserver() {
        return new ChannelObserver(this);
    }

    /**
     * Returns the cached features when present; otherwise it asks the content manager for the
     * subscription and passes it through ChannelResultExtractor.
     */
    final k<Features> getAccount() {
        if (cachedAccount == null) {
            return ServiceLocator.contentManager
                    .getSubscription()
                    .b(new ChannelResultExtractor(this));
        } else {
            return k.b(cachedAccount);
        }
    }


    /**
     * Does nothing beyond cancelling earlier work unless the session carries an active TV lineup.
     * Channels come from cachedChannels when set, else from a new fetch. ChannelFetchMapper then
     * processes them with the current time, offset and toPos before they reach the shared
     * observer.
     */
    @Override
    public void loadPage(int offset, int toPos) {
        reloading = true;
        dispose();

        Notification2 notification = ServiceLocator.playbackService.getSession();
        if (notification != null && notification.getProperties() != null && notification.getProperties().getActiveTvLineup() != null) {

            k<List<Channel>> channelSingle;
            if (cachedChannels == null) {
                final String lineupIdSet;
                // DEFAULT_LINEUP_ID, in any letter case, is passed to the channel lookup as null.
                lineupIdSet = ("DEFAULT_LINEUP_ID".equalsIgnoreCase(notification.getProperties().getActiveTvLineup()))
                        ? null
                        : notification.getProperties().getActiveTvLineup();

                lineupId = notification.getProperties().getActiveTvLineup();

                k<List<Channel>> channelRequest = ServiceLocator.channelManager.getChannelsByName(lineupIdSet)
                        .b(new ScheduleListConsumer(this));
                k<List<Channel>> next = ServiceLocator.sourceService.fetchSyncedData().b(new EmptyListFunction(this));

                // Combines the synced-data request, mapped by EmptyListFunction, with the channel
                // lookup.
                channelSingle = k.a(next, channelRequest);
            } else {
                channelSingle = k.b(cachedChannels);
            }

            long nowTime = DateUtils.currentTime();
            channelSingle.b(c.a.i.a_2.a())
                    .a(new ChannelFetchMapper(this, nowTime, offset, toPos))
                    .a(c.a.a.b.b_2.a())
                    .a(observer);
        }
    }

    /**
     * Starts the radio channel for the given id and hands the command result to CommandSentLogger.
     */
    @Override
    public void selectLineup(String announcedLineupIdSelected) {
        ServiceLocator.playbackService.startRadioChannel(announcedLineupIdSelected).c(new CommandSentLogger(this));
    }

    /**
     * Unlike loadPage, this ignores the session lineup and cachedChannels: it loads channels
     * through getChannelsBySetting(true) and maps them with ChannelsFromListFunction and
     * isBackgroundUpdate before they reach the same observer.
     */
    @Override
    public void refresh(boolean isBackgroundUpdate) {
        reloading = false;
        dispose();

        ServiceLocator.channelManager.getChannelsBySetting(true)
                .b(new ChannelsFromListFunction(this, isBackgroundUpdate))
                .b(c.a.i.a_2.a())
                .a(c.a.a.b.b_2.a())
                .a(observer);
    }

    @Override
    public void refreshLatest() {
        // Work is skipped only when the recording cache is valid, the last refresh is newer than
        // the cache's last modification and cachedEntries is not null.
        if (ServiceLocator.recordingManager.hasValidCache() && lastRefreshTime > ServiceLocator.recordingManager.getLastModified() && cachedEntries != null) {
            return;
        }

        // Two independent chains: one stores the device map, and the other turns the latest
        // recordings into a map for ProgramMapConsumer.
        ServiceLocator.accountService
                .fetchDeviceMap()
                .b(new StoredChannelMapConsumer(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .i();

        ServiceLocator.recordingManager.getRecordings(RecordingFilterMode.LATEST, false)
                .b(new ProgramListToMapFunction(this))
                .b(new ProgramMapConsumer(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .i();
    }

    @Override
    public void setChannelFilter(String announcedChannelIdSelected) {
        // String.valueOf leaves a String unchanged but turns null into the text "null".
        ServiceLocator.playbackService.startChannel(String.valueOf(announcedChannelIdSelected)).c(new CommandSentAckLogger(this));
    }

    @Override
    public void clearChannels() {
        // The next loadPage fetches channels again.
        this.cachedChannels = null;
    }

    /**
     * Returns false without an active lineup, true if no fetch has recorded lineupId yet, and
     * otherwise whether the two ids differ ignoring case.
     */
    @Override
    public boolean isLineupChanged() {
        Notification2 notification = ServiceLocator.playbackService.getSession();
        if (notification != null && notification.getProperties() != null && notification.getProperties().getActiveTvLineup() != null) {
            String announcedLineupIdSelected = notification.getProperties().getActiveTvLineup();
            if (announcedLineupIdSelected == null) {
                return false;
            }
            if (lineupId == null) {
                return true;
            }
            return !lineupId.equalsIgnoreCase(announcedLineupIdSelected);
        }
        return false;
    }

    @Override
    public void dispose() {
        // Disposes everything registered in disposables; loadPage and refresh call this before
        // starting new work.
        disposables.disposeAll();
    }

    @Override
    public void clearCache() {
        // A null value defeats the early return in refreshLatest, so its next call fetches again.
        cachedEntries = null;
    }


}
