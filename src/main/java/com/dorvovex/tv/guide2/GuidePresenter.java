/*
 * Builds the guide grid's rows of channels with their programs. loadRange disposes earlier
 * subscriptions and takes channels from the cached field or a fetch. It passes them through
 * CachedListFilter and ProgramLoadMapper, and the rows reach the view through ChannelsObserver.
 * loadWindow fills rows from the local program cache and queues remote fetches of 6-hour slots for
 * blocks of 20 channels that lack programs. start separately refreshes the broadcastsById and
 * programsById lookup maps.
 */
package com.dorvovex.tv.guide2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.tv.tablet.TimeSlot;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.ItemKey;

/**
 * The presenter of the guide grid: programs are taken from the database, missing
 * broadcasts are requested remotely for the visible channels and their neighbours.
 */
class GuidePresenter implements GuideLoader {
    static final String TAG = "com.dorvovex.tv.c.n.c.E";
    final GuideView view;

    /**
     * When null, loadRange fetches channels again; refresh and a failed load reset it.
     */
    List<Channel> channels;
    Features settings;
    List<Channel> filteredChannels;
    /**
     * Time programsById was last replaced, compared in start with the recording manager's last
     * modification; zero until the first map arrives.
     */
    long lastUpdate;

    Map<String, BroadcastEvent> programsById = new HashMap<>();
    Map<String, LocalizedTitle> broadcastsById = new HashMap<>();

    private Comparator<ChannelEntry> programOrder = new StartTimeComparator(this);

    /**
     * Never null: it starts empty, refresh resets it to empty, and searchRange ignores null.
     */
    private String query;
    DisposableList disposables;
    /**
     * Built once and reused by every loadRange, so all loads share one ChannelsObserver.
     */
    private final c.a.o<List<ItemKey>> observer;

    public GuidePresenter(GuideView view) {
        this.view = view;
        this.query = "";
        this.disposables = new DisposableList();
        this.observer = createObserver();
        ServiceLocator.epgService.prefetchItem(8);
    }

    /**
     * Channel indices are handled in blocks of 20. start rounds visibleStart down, and end raises
     * visibleEnd to the last index of its block. The loop also covers one block before and two
     * blocks after. Example with 100 channels, visibleStart 23 and visibleEnd 37: start is 20 and
     * end is 37 + 2 = 39. offsetFrom is 0 and offsetTo is 79, so blocks 0, 20, 40 and 60 are
     * checked, and only block 20 counts as visible.
     */
    c.a.k<List<ItemKey>> loadWindow(List<Channel> visibleChannels, long time, int visibleStart, int visibleEnd) {
        Logger.log(TAG, String.format(Locale.ENGLISH, "load(%s, %d, %d)",
                new Date(time).toString(), visibleStart, visibleEnd));
        // directResults has one row per channel in the same order, so a block of channels can be
        // cut from it with the same subList indices.
        List<ItemKey> directResults = mapChannelsWithNowNext(visibleChannels.subList(0, visibleChannels.size()), time);

        int itemOffset = 20;
        int start = Math.max(0, visibleStart);
        start -= start % itemOffset;
        int end = Math.min(visibleChannels.size(), visibleEnd) + (itemOffset - visibleEnd % itemOffset - 1);
        List<c.a.k<List<PagedResult<ContentItem>>>> chunks = new ArrayList<>();
        List<c.a.k<List<PagedResult<ContentItem>>>> remainingChunks = new ArrayList<>();

        Calendar calendar = startOfDay(time);
        int offsetFrom = Math.max(0, start - 20);
        int offsetTo = Math.min(visibleChannels.size(), end + 2 * 20);
        for (int itemIndex = offsetFrom; itemIndex < offsetTo; itemIndex += itemOffset) {
            // align to the start of the current 6-hour slot
            calendar.setTimeInMillis(time);
            calendar.clear(Calendar.MINUTE);
            calendar.clear(Calendar.SECOND);
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - calendar.get(Calendar.HOUR_OF_DAY) % 6);

            if (itemIndex >= start && itemIndex <= end) {
                for (int slotIndex = -2; slotIndex <= 2; slotIndex++) {
                    boolean visible = slotIndex == 0;
                    // A negative slotIndex moves later and a positive one earlier. With time
                    // exactly 14:37, the base slot is 12:00, so slotIndex -2 to 2 give 00:00 next
                    // day, 18:00, 12:00, 06:00 and 00:00. The int product peaks at 43,200,000,
                    // well within range.
                    TimeSlot slot = new TimeSlot(calendar.getTimeInMillis() - slotIndex * 6 * 3600000);
                    // The current slot is judged from directResults, taken at time itself; other
                    // slots are read from the cache at their own start.
                    if (slotIndex == 0) {
                        if (allHavePrograms(directResults.subList(itemIndex, Math.min(visibleChannels.size(), itemIndex + itemOffset)))) {
                            continue;
                        }
                    } else {
                        List<ItemKey> results = mapChannelsWithNowNext(visibleChannels.subList(itemIndex, Math.min(visibleChannels.size(), itemIndex + itemOffset)), slot.getStartMillis());
                        if (allHavePrograms(results.subList(0, results.size()))) {
                            continue;
                        }
                    }

                    c.a.k<List<PagedResult<ContentItem>>> fetch = loadBroadcasts(visibleChannels, slot, time,
                            itemIndex, Math.min(visibleChannels.size(), itemIndex + itemOffset), visible);
                    // Only current-slot fetches of visible blocks go to remainingChunks, and only
                    // they decide whether anything is loaded remotely.
                    if (slotIndex == 0) {
                        remainingChunks.add(fetch);
                    } else {
                        chunks.add(fetch);
                    }
                }
            } else {
                // Blocks outside start..end are checked only at time and, if incomplete, fetch
                // just the current slot, marked not visible.
                if (!allHavePrograms(directResults.subList(itemIndex, Math.min(visibleChannels.size(), itemIndex + itemOffset)))) {
                    c.a.k<List<PagedResult<ContentItem>>> fetch = loadBroadcasts(visibleChannels, new TimeSlot(calendar.getTimeInMillis()), time,
                            itemIndex, Math.min(visibleChannels.size(), itemIndex + itemOffset), false);
                    chunks.add(fetch);
                }
            }
        }

        // all visible programs already present in the database, no remote loading
        if (remainingChunks.isEmpty()) {
            // Fetches queued in chunks are not part of this result, even when neighbouring blocks
            // lack programs.
            return c.a.k.b(directResults);
        }

        // The other fetches write their pages first and the current slot's last: each page links its
        // broadcasts only among themselves, so an earlier slot's page that ends with the broadcast on
        // air stores no next for it, and the current slot's page, which holds that next, has to come
        // after. Only the current slot's fetches are mapped, for visibleChannels and time.
        c.a.k last = c.a.k.a(remainingChunks)
                .b(new GuideDataMapper(this, visibleChannels, time));

        return c.a.k.wrap(c.a.k.c(chunks).ignoreElements().andThen(last));
    }

    /**
     * Requests programs for channel indices from start (inclusive) to end (exclusive) between the
     * slot's start and end; time and visible only reach the log.
     */
    private c.a.k<List<PagedResult<ContentItem>>> loadBroadcasts(
            List<Channel> channels, TimeSlot slot, long time, int start, int end, boolean visible) {
        Logger.log(TAG, "loadBroadcasts: " + new Date(time) + " visible: " + visible);
        c.a.k<List<PagedResult<ContentItem>>> source;

        List<Integer> list = new ArrayList<>();
        for (int i = start; i < end; i++) {
            list.add(channels.get(i).getId());
        }

        source = ServiceLocator.epgService.getItemsBetweenLevel(list, slot.getStartMillis(), slot.getEndMillis(), true);
        return source;
    }

    /**
     * Keeps the date and hour of time and clears the smaller fields and AM_PM. loadWindow only
     * reuses the instance, since each loop pass sets the time again.
     */
    private static Calendar startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.AM_PM);
        return calendar;
    }

    /**
     * Builds one row per channel, in input order, from epgService.getCachedItemsSince. A channel
     * without programs still gets a row with an empty list, which allHavePrograms treats as
     * missing. Every program is compared with every channel, and each row is sorted with
     * programOrder.
     */
    final List<ItemKey> mapChannelsWithNowNext(List<Channel> channels, long time) {
        Logger.log(TAG, "mapChannelsWithNowNextFromDb: " + new Date(time));
        List<ItemKey> result = new ArrayList<>();

        List<Integer> list = new ArrayList<>();
        for (Channel c : channels) {
            list.add(c.getId());
        }

        List<ContentItem> programs = ServiceLocator.epgService.getCachedItemsSince(list, time);

        // group by channel
        for (Channel channel : channels) {
            ItemKey itemKey = new ItemKey();
            itemKey.setItem(channel);
            itemKey.setItems(new ArrayList<ChannelEntry>());
            result.add(itemKey);
            for (ContentItem program : programs) {
                if (channel.getId() == program.getChannelId()) {
                    itemKey.getItems().add(ChannelMapper.fromVod(program));
                }
            }

            Collections.sort(itemKey.getItems(), programOrder);
        }
        return result;
    }

    /**
     * Returns false as soon as any row is empty; an empty list of rows counts as complete.
     */
    private boolean allHavePrograms(List<ItemKey> ch) {
        for (ItemKey itemKey : ch) {
            if (itemKey.getItems().size() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches titles as substrings in the default locale's lower case, keeping input order.
     * Untitled channels are dropped, and the empty query keeps every titled one.
     */
    final List<Channel> filterByQuery(List<Channel> channels) {
        List<Channel> tmp = new ArrayList<>();

        for (Channel channel : channels) {
            if (channel.getTitle() != null
                    && channel.getTitle().toLowerCase().contains(
                    query.toLowerCase())) {
                tmp.add(channel);
            }
        }
        return tmp;
    }

    private c.a.o<List<ItemKey>> createObserver() {
        return new ChannelsObserver(this);
    }

    /**
     * Loads the features unless they are already present.
     */
    final c.a.k<Features> loadSettings() {
        // While settings is null each call asks for the subscription; once set, it is returned
        // with no request.
        return settings == null ? ServiceLocator.contentManager.getSubscription().b(new DetailsMapper(this)) : c.a.k.b(settings);
    }

    @Override
    public void start() {
        // Skips all work when programsById was replaced after the recording manager's last
        // modification. With lastUpdate still 0, both maps load unless that modification time is
        // negative.
        if (lastUpdate > ServiceLocator.recordingManager.getLastModified() && programsById != null) {
            return;
        }
        // The two requests are independent. Only ProgramMapConsumer updates lastUpdate, and
        // neither chain is put into disposables, so dispose does not touch them.
        ServiceLocator.accountService.fetchDeviceMap().b(new BroadcastMapConsumer(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .i();
        ServiceLocator.recordingManager.getRecordings(RecordingFilterMode.LATEST, false)
                .b(new ProgramsByIdMapper(this))
                .b(new ProgramMapConsumer(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .i();
    }

    /**
     * Only resets state and starts no reload. Because the query becomes empty, a following
     * searchRange with an empty query is ignored.
     */
    @Override
    public void refresh() {
        this.channels = null;
        this.filteredChannels = null;
        this.query = "";
    }

    @Override
    public void loadRange(long time, int visibleStart, int visibleEnd) {
        Logger.log(TAG, "onDateChanged: "  + new Date(time));
        // disposeAll runs on what earlier loads registered through ChannelsObserver before a new
        // source is built.
        dispose();
        c.a.k source;
        if (channels == null) {
            c.a.k remote = ServiceLocator.channelManager.getCurrentChannels()
                    .b(new ListStoreConsumer(this));
            source = c.a.k.a(
                    ServiceLocator.sourceService.fetchSyncedData()
                            .b(new EmptyListMapper(this)),
                    remote);
        } else {
            source = c.a.k.b(channels);
        }
        boolean limit = !(query == null || query.isEmpty());
        source
                .b(c.a.i.a_2.a())
                .b(new CachedListFilter(this, limit))
                .a(new ProgramLoadMapper(this, time, visibleStart, visibleEnd))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(observer);
    }

    @Override
    public void searchRange(String query, long time, int visibleStart, int visibleEnd) {
        // Null or unchanged queries have no effect. Otherwise the view gets onLoadFinished,
        // filteredChannels is dropped and the range reloads, while the cached channels list is
        // kept.
        if (query == null) {
            return;
        }
        if (query.equals(this.query)) {
            return;
        }
        view.onLoadFinished();
        this.filteredChannels = null;
        this.query = query;

        loadRange(time, visibleStart, visibleEnd);
    }

    @Override
    public void dispose() {
        Logger.log(TAG, "dispose()");
        this.disposables.disposeAll();
    }
}
