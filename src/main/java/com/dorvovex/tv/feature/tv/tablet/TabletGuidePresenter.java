/*
 * Loads the channel line-up and its broadcasts for a scrolling guide and delivers them to two
 * observers created once in the constructor. showChannels and showChannelsFor load channels,
 * optionally filtered by a search query, into channelsObserver; scrollToTime runs a chain for a
 * time and day offset into timelineObserver. buildGuidePage fills rows from the EPG service cache
 * first and fetches only the 20-channel blocks and six-hour slots that the cache does not fully
 * cover. Each time request polls its id in timeRequests and stops once cancelled; dispose cancels
 * both request lists.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.util.SparseArray;

import com.dorvovex.tv.remote3.RemoteManager;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.base.launch.ChannelPresenter;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.ItemKey;
import com.dorvovex.tv.epg.timeline.EpgData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TabletGuidePresenter extends ChannelPresenter implements TvGuideView {

    static final String TAG = "com.dorvovex.tv.feature.tv.tablet.X";

    final TvGuideDataView view;

    Features nowPlaying;

    long lastLoadTime;

    TimeWindow timeWindow;

    long currentTime;
    private int currentOffset;

    Map<String, LocalizedTitle> epgCache = new HashMap<>();

    Map<String, BroadcastEvent> serviceCache = new HashMap<>();

    private Comparator<ChannelEntry> timeComparator = new ChannelStartTimeComparator(this);

    SparseArray<Map<Long, ChannelEntry>> broadcastsByChannel = new SparseArray<>();

    List<Channel> cachedChannels;

    List<Channel> filteredChannels;

    /**
     * Starts empty; a non-empty value is passed as the archive flag to the channel and time loads.
     */
    String searchQuery;

    /**
     * Set when the query changes so the next scrollToTime runs even for an unchanged time.
     */
    private boolean needsReload;

    DisposableList channelRequests;

    /**
     * scrollToTime takes its request id from this list's size, and the build steps poll
     * isDisposedAt(id) to stop once cancelled.
     */
    DisposableList timeRequests;

    private final c.a.o<List<ItemKey>> channelsObserver;
    private final c.a.o<EpgData> timelineObserver;

    boolean loaded;

    public TabletGuidePresenter(TvGuideDataView view) {
        super(view);
        this.view = view;
        this.searchQuery = "";
        channelRequests = new DisposableList();
        timeRequests = new DisposableList();
        channelsObserver = newChannelObserver();
        timelineObserver = newTimelineObserver();
        ServiceLocator.epgService.prefetchItem(8);
    }

    /**
     * Rows for all channels are built from cached broadcasts over the whole window, then
     * 20-channel blocks are checked. The visible range is widened to whole blocks and the loop
     * adds one block before and up to two after: with 100 channels, rangeStart 27 and rangeEnd 45,
     * lineRangeStart is 20, lineRangeEnd is 45 + 15 − 1 = 59, and rows 0, 20, 40, 60 and 80 are
     * visited, with 20 and 40 treated as visible.
     */
    final c.a.k<List<ItemKey>> buildGuidePage(final List<Channel> channels, final long baseTime,
                                              int rangeStart, int rangeEnd, final int id) {

        if (timeRequests.isDisposedAt(id)) {
            // Was cancelled! No need to continue.
            return c.a.k.b(new ArrayList<>());
        }

        List<ItemKey> visibleChannels = buildRows(
                channels.subList(0, channels.size()),
                id);

        int lineRangeStart = Math.max(0, rangeStart);
        lineRangeStart = lineRangeStart - lineRangeStart % 20;

        int lineRangeEnd = Math.min(channels.size(), rangeEnd);
        lineRangeEnd = lineRangeEnd + (20 - rangeEnd % 20) - 1;

        List<c.a.k<List<PagedResult<ContentItem>>>> visibleRequests = new ArrayList<>();
        List<c.a.k<List<PagedResult<ContentItem>>>> nonVisibleRequests = new ArrayList<>();

        Calendar cal = startOfHour(baseTime);

        for (int row = Math.max(0, lineRangeStart - 20); row < Math.min(channels.size(), lineRangeEnd + 40); row += 20) {
            if (timeRequests.isDisposedAt(id)) {
                // Was cancelled! No need to continue.
                break;
            }

            // Rounds baseTime down to its six-hour slot, so 14:37 becomes 12:00; milliseconds stay
            // set here, but TimeSlot clears them when it rounds again.
            cal.setTimeInMillis(baseTime);
            cal.clear(Calendar.MINUTE);
            cal.clear(Calendar.SECOND);
            cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) - cal.get(Calendar.HOUR_OF_DAY) % 6);
            // Visible blocks try five slots: i from −2 to 2 gives starts from 12 hours after to 12
            // hours before the current slot, so a 12:00 slot yields 00:00 next day, 18:00, 12:00,
            // 06:00 and 00:00.
            if (row >= lineRangeStart && row <= lineRangeEnd) {
                // Visible timeslot for channels. Add all 5.
                for (int i = -2; i <= 2; i++) {

                    TimeSlot timeSlot = new TimeSlot(cal.getTimeInMillis() - i * 6L * 60 * 60 * 1000);

                    // The current slot is checked against the rows built for the whole window;
                    // other slots rebuild rows from the cache for that slot alone. Fully covered
                    // slots need no fetch.
                    if (i == 0) {
                        if (isTimelineFilled(visibleChannels.subList(row, Math.min(channels.size(), row + 20)),
                            timeSlot.getStartMillis(), timeSlot.getEndMillis())) {
                            continue;
                        }
                    } else {
                        List<ItemKey> rows = buildRowsFor(
                                channels.subList(row, Math.min(channels.size(), row + 20)),
                                timeSlot.getStartMillis(), timeSlot.getEndMillis(),
                                id, -1, -1);
                        if (isTimelineFilled(rows.subList(0, rows.size()
                        ), timeSlot.getStartMillis(), timeSlot.getEndMillis())) {
                            continue;
                        }
                    }
                    c.a.k<List<PagedResult<ContentItem>>> request =
                            fetchBroadcasts(
                                    channels,
                                    timeSlot,
                                    row,
                                    Math.min(channels.size(), row + 20));

                    if (i == 0) {
                        visibleRequests.add(request);
                    } else {
                        nonVisibleRequests.add(request);
                    }
                }
            } else {
                // Not visible channels. Add only 1.
                TimeSlot timeSlot = new TimeSlot(cal.getTimeInMillis());
                // Blocks outside the view fetch only the current slot, and only when the cache
                // does not cover it.
                if (isTimelineFilled(visibleChannels.subList(row, Math.min(channels.size(), row + 20)),
                        timeSlot.getStartMillis(), timeSlot.getEndMillis())) {
                    continue;
                }
                nonVisibleRequests.add(
                        fetchBroadcasts(
                                channels,
                                timeSlot,
                                row,
                                Math.min(channels.size(), row + 20)));
            }
        }


        // If no visible block needs its current slot, the cached rows are returned and the
        // non-visible requests gathered above are not used.
        if (visibleRequests.isEmpty()) {
            return c.a.k.b(visibleChannels);
        }

        VisibleSliceMapper visibleSliceMapper = new VisibleSliceMapper(
                this, channels, id, rangeStart, rangeEnd);

        if (timeRequests.isDisposedAt(id)) {
            // Was cancelled! No need to continue.
            return c.a.k.b(visibleChannels);
        }

        // Visible requests lead the combined list; VisibleSliceMapper gets the original requested
        // range.
        if (nonVisibleRequests.size() > 0) {
            visibleRequests.addAll(nonVisibleRequests);
        }

        return c.a.k.c(visibleRequests).b(visibleSliceMapper);
    }

    /**
     * Requests one slot for channels at positions rangeStart up to rangeEnd, exclusive; callers
     * cap rangeEnd at the list size.
     */
    private c.a.k<List<PagedResult<ContentItem>>> fetchBroadcasts(List<Channel> channels, TimeSlot timeSlot, int rangeStart, int rangeEnd) {
        List<Integer> channelIds = new ArrayList<>();
        for (int i = rangeStart; i < rangeEnd; i++) {
            channelIds.add(channels.get(i).getId());
        }

        return ServiceLocator.epgService.
                getItemsBetweenLevel(channelIds,
                        timeSlot.getStartMillis(),
                        timeSlot.getEndMillis(),
                        true);
    }

    /**
     * Uses cachedChannels when set; otherwise combines the synced data with the current channel
     * list. Either way the result goes through ChannelMapper with the archive flag.
     */
    private c.a.k<List<ItemKey>> loadChannels(boolean includeArchive) {
        c.a.k<List<Channel>> channels;
        if (cachedChannels == null) {
            c.a.k<List<Channel>> channelList = ServiceLocator.channelManager.getCurrentChannels()
                    .b(new ChannelListSetter(this));
            channels = c.a.k.a(
                    ServiceLocator.sourceService.fetchSyncedData()
                    .b(new EmptyFrameListMapper(this)),
                    channelList);
        } else {
            channels = c.a.k.b(cachedChannels);
        }
        return channels.b(new ChannelMapper(this, includeArchive));
    }

    /**
     * Case-insensitive substring match on title; untitled channels are dropped and an empty query
     * keeps every titled one.
     */
    List<Channel> filterByQuery(List<Channel> filterChannels) {
        List<Channel> result = new ArrayList<>();
        for (Channel channel : filterChannels) {
            if (channel.getTitle() != null &&
                    channel.getTitle().toLowerCase().contains(searchQuery.toLowerCase())) {
                result.add(channel);
            }
        }
        return result;
    }

    private List<ItemKey> buildRows(List<Channel> channels, int id) {
        return buildRowsFor(channels,
                timeWindow.getStartTime(),
                timeWindow.getEndTime(),
                id, -1, -1);
    }

    /**
     * Only rows at positions rangeStart up to rangeEnd get broadcasts; the others stay with empty
     * lists so row positions line up.
     */
    List<ItemKey> buildRowsRange(List<Channel> channels, int id,
                                         int rangeStart, int rangeEnd) {
        return buildRowsFor(channels,
                timeWindow.getStartTime(),
                timeWindow.getEndTime(),
                id, rangeStart, rangeEnd);
    }

    /**
     * One cache lookup covers all channel ids between startTime and endTime; each channel then
     * gets a row of its matching items, converted and sorted by start time. A rangeStart or
     * rangeEnd of −1 fills every row. A cancelled request stops the loop, leaving fewer rows than
     * channels.
     */
    private List<ItemKey> buildRowsFor(List<Channel> channels, long startTime, long endTime, int id, int rangeStart, int rangeEnd) {

        List<ItemKey> result = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();

        for (Channel channel : channels) {
            ids.add(channel.getId());
        }

        List<ContentItem> contentItems = ServiceLocator.
                epgService.getCachedItemsBetween(ids, startTime, endTime);

        boolean allRows = rangeStart == -1 || rangeEnd == -1;

        int lineRange = 0;
        for (Channel channel : channels) {

            if (timeRequests.isDisposedAt(id)) {
                // Was cancelled! No need to continue.
                break;
            }

            ItemKey itemKey = new ItemKey();
            itemKey.setItem(channel);
            itemKey.setItems(new ArrayList<ChannelEntry>());
            result.add(itemKey);

            if (allRows || lineRange >= rangeStart && lineRange < rangeEnd) {
                for (ContentItem item : contentItems) {
                    if (channel.getId() == item.getChannelId()) {
                        itemKey.getItems().add(com.dorvovex.tv.app.ChannelMapper.fromVod(item));
                    }
                }
                Collections.sort(itemKey.getItems(), timeComparator);
            }
            lineRange++;
        }

        return result;
    }

    /**
     * Standby powers the receiver on with RefreshAction to follow; Active tunes at once; any other
     * or missing state does nothing.
     */
    private void handleReceiverStatus(Notification2 notification2, final Channel channel) {
        if (notification2.getProperties().getPowerState() != null
                && notification2.getProperties().getPowerState().equalsIgnoreCase("Standby")) {
            RemoteManager.getInstance().powerOn(new RefreshAction(this, channel));
        } else if (notification2.getProperties().getPowerState() != null
                && notification2.getProperties().getPowerState().equalsIgnoreCase("Active")) {
            tuneTo(channel);
        }
    }

    /**
     * True only when each row's start-sorted items cover startTime to endTime without a gap; an
     * empty row list counts as covered. Items ending before startTime are skipped, the first other
     * one must start by startTime, and each next one must start where the last ended until one
     * reaches endTime. For 12:00–18:00, items 11–13, 13–16 and 16–19 pass; 11–13 then 14–19 fails.
     */
    private boolean isTimelineFilled(List<ItemKey> channels, long startTime, long endTime) {
        for (ItemKey itemKey : channels) {
            if (itemKey.getItems().size() == 0) {
                return false;
            }
            if (itemKey.getItems().size() == 1) {
                if (itemKey.getItems().get(0).getStartMillis() > startTime
                        || itemKey.getItems().get(0).getEndMillis() < endTime) {
                    return false;
                }
            } else {
                boolean foundStart = false;
                for (int i = 0; i < itemKey.getItems().size(); i++) {
                    ChannelEntry entry = itemKey.getItems().get(i);
                    if (entry.getEndMillis() < startTime) {
                        continue;
                    }
                    if (!foundStart) {
                        if (entry.getStartMillis() > startTime) {
                            return false;
                        }
                        foundStart = true;
                    }
                    if (entry.getEndMillis() >= endTime) {
                        break;
                    }
                    if (i == itemKey.getItems().size() - 1) {
                        if (entry.getEndMillis() < endTime) {
                            return false;
                        }
                    } else {
                        if (entry.getEndMillis() != itemKey.getItems().get(i + 1).getStartMillis()) {
                            return false;
                        }
                    }
                }
                if (!foundStart) {
                    return false;
                }
            }
        }
        return true;
    }

    final void tuneTo(final Channel channel) {
        ServiceLocator.playbackService.startChannel(String.valueOf(channel.getId()))
                .c(new CommandSentObserver(this));
    }

    private c.a.o<EpgData> newTimelineObserver() {
        return new SliceObserver(this);
    }

    private c.a.o<List<ItemKey>> newChannelObserver() {
        return new LineUpObserver(this);
    }

    /**
     * Skips work when no reload is pending, the time is within an hour (3,600,000 ms) of the last
     * accepted one and the offset moved by less than 2, so 14:00 then 14:40 with offsets 0 and 1
     * is skipped. Otherwise older time requests are cancelled and channels go through
     * CacheAwareMapper and SliceLoader to timelineObserver.
     */
    @Override
    public void scrollToTime(final long time, int timeOffset, int id) {
        if (!needsReload && Math.abs(currentTime - time) < 3600000L &&
                Math.abs(currentOffset - timeOffset) < 2) {
            return;
        }
        currentTime = time;
        currentOffset = timeOffset;

        needsReload = false;

        cancelTimeRequests();

        c.a.k<List<Channel>> channels;
        if (cachedChannels == null) {
            c.a.k<List<Channel>> channelList = ServiceLocator.channelManager.getCurrentChannels().
                    b(new ListSetter(this));
            channels = c.a.k.a(ServiceLocator.sourceService.fetchSyncedData()
                    .b(new EmptyFrameListFactory(this)),

                    channelList);
        } else {
            channels = c.a.k.b(cachedChannels);
        }
        boolean filterArchive = searchQuery != null && !searchQuery.isEmpty();
        // The id for this load is the list's size taken after cancelTimeRequests.
        int requestId = timeRequests.size();

        channels.b(c.a.i.a_2.a())
                .b(new CacheAwareMapper(this, filterArchive))
                .a(new SliceLoader(this, requestId, time, timeOffset, id, filterArchive))
                .b(c.a.i.a_2.a())
                .a(c.a.a.b.b_2.a())
                .a(timelineObserver);
    }

    @Override
    public void showChannels(final TimeWindow timeWindow) {
        this.timeWindow = timeWindow;
        dispose();
        boolean filterArchive = searchQuery != null && !searchQuery.isEmpty();
        // While searching, the broadcast cache is kept; otherwise it restarts empty for the new
        // window.
        if (!filterArchive) {
            broadcastsByChannel = new SparseArray<>();
        }
        loadChannels(filterArchive)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(channelsObserver);
    }

    /**
     * A null title or the current query is ignored. Otherwise time requests are cancelled, the
     * query is stored, the filtered list is cleared and needsReload is set so the next
     * scrollToTime is not skipped, then channels reload.
     */
    @Override
    public void showChannelsFor(final TimeWindow timeWindow, String title) {
        if (title == null) {
            return;
        }
        if (title.equals(searchQuery)) {
            return;
        }
        cancelTimeRequests();
        searchQuery = title;
        filteredChannels = null;
        needsReload = true;
        view.hideLoading();
        showChannels(timeWindow);
    }

    /**
     * Skipped while lastLoadTime is later than the recording manager's last change and
     * serviceCache exists. Otherwise two separate chains start: the device map through
     * ChannelMapSetter, and the latest recordings through ProgramMapBuilder and ProgramMapSetter
     * with ErrorIgnorer.
     */
    @Override
    public void showLoading() {
        if (lastLoadTime > ServiceLocator.recordingManager.getLastModified() && serviceCache != null) {
            return;
        }
        ServiceLocator.accountService.fetchDeviceMap()
                .b(new ChannelMapSetter(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .i();
        ServiceLocator.recordingManager.
                getRecordings(RecordingFilterMode.LATEST, false)
                .b(new ProgramMapBuilder(this))
                .b(new ProgramMapSetter(this))
                .a(new ErrorIgnorer(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .i();
    }

    @Override
    public String getTitle() {
        return searchQuery;
    }

    /**
     * With at least one user service and a playback session, the receiver's power state decides.
     * Otherwise the channel's reduced EPG item and the subscription are joined by
     * BroadcastCombiner and passed to LiveBroadcastObserver.
     */
    @Override
    public void selectChannel(Channel channel) {
        if (AppPreferences.getInstance().getUserServiceCount() > 0) {
            Notification2 notification2 = ServiceLocator.playbackService.getSession();
            if (notification2 != null) {
                handleReceiverStatus(notification2, channel);
                return;
            }
        }
        c.a.k.a(
                ServiceLocator.epgService.getItemReduced(channel),
                ServiceLocator.contentManager.getSubscription(),
                new BroadcastCombiner(this))
                .a(c.a.a.b.b_2.a())
                .a(new LiveBroadcastObserver(this, channel));
    }

    /**
     * Uses nowPlaying once set; while it is null, each call derives it from the subscription
     * through BroadcastMapper.
     */
    final c.a.k<Features> getNowPlaying() {
        return nowPlaying == null ?
                ServiceLocator.contentManager.getSubscription().b(new BroadcastMapper(this)) :
                c.a.k.b(nowPlaying);
    }

    @Override
    public void dispose() {
        Logger.debug(TAG, "dispose()");
        cancelChannelRequests();
        cancelTimeRequests();
    }

    private void cancelChannelRequests() {
        channelRequests.disposeAll();
    }

    private void cancelTimeRequests() {
        timeRequests.disposeAll();
    }

    /**
     * Clears the minute, second, millisecond and AM_PM fields of a Calendar set to referenceTime.
     */
    private static Calendar startOfHour(final long referenceTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(referenceTime);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.clear(Calendar.AM_PM);
        return cal;
    }

}
