/*
 * Builds the ProgramInfo and similar-item lists for a detail screen by chaining loads from
 * ServiceLocator services with the helper classes in this package. loadDetailsWithOptions joins
 * genre titles with the channel and hands them to ProgramMapper. loadItemWithRecording fetches
 * recording data, and for series-linked programs also series, titles and channels, before
 * createItemObservable writes availability from the subscription. The helpers receive this
 * repository and reach its private steps through the static loadItemFor and bindFirstEpisodeFor
 * bridges.
 */
package com.dorvovex.tv.feature.base.detail;

import java.util.ArrayList;
import java.util.List;

import a.b.h.i.l;
import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.SimilarItem;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.card.RecordingLoaders;

public abstract class DetailRepository<C> extends DetailPresenter<C, Broadcast> {

    public DetailRepository(ItemListener<C, Broadcast> listener) {
        super(listener);
    }

    private k<ProgramInfo> loadItem(ProgramInfo item, Channel channel) {
        // Passes forceRefresh as false, so the series-linked path through ItemLoader reaches
        // RecordingSaveConsumer with false whatever loadItemWithRecording was given.
        return createItemObservable(item, channel, false);
    }

    final k<ProgramInfo> loadItemWithRecording(ProgramInfo item, Channel channel, boolean forceRefresh) {
        // A non-null global series id selects the four-source path, whose sources are listed in
        // the order of DetailCombiner's parameters; otherwise only the recording info is fetched,
        // mapped by ItemDetailsMapper and continued by DetailLoaderFn, the only step here that
        // receives forceRefresh.
        if (item.getGlobalSeriesId() != null) {
            return k.a(
                    // load recording
                    ServiceLocator.recordingManager.getRecordingInfo(item.getId()),

                    // load global series
                    ServiceLocator.recordingManager.getRecordingByKey(item.getGlobalSeriesId()),

                    // load titles
                    ServiceLocator.accountService.fetchDeviceMap(),

                    // load channels
                    ServiceLocator.channelManager.getCurrentChannels(),

                    // fill detail data using series and channel data
                    new DetailCombiner(this, item)).
                    a(new ItemLoader(this, channel));
        }
        // load recording
        return ServiceLocator.recordingManager.getRecordingInfo(item.getId())
                .b(new ItemDetailsMapper(this, item)).
                        a(new DetailLoaderFn(this, channel, forceRefresh));
    }

    // gives the listeners of this package access to loadItem
    static k<ProgramInfo> loadItemFor(DetailRepository<?> detail, ProgramInfo item, Channel channel) {
        return detail.loadItem(item, channel);
    }


    private void bindFirstEpisode(RecordingSchedule schedule, ProgramInfo item) {
        // A null or empty event list still gives the item a new BroadcastEvent, so its recording
        // event is never left unset; otherwise only the first event is used, after the schedule's
        // rules are applied to it.
        if (schedule.getEvents() != null && schedule.getEvents().size() > 0) {
            BroadcastEvent e = schedule.getEvents().get(0);
            schedule.applyEventRules(e);
            item.setRecordingEvent(e);
        } else {
            item.setRecordingEvent(new BroadcastEvent());
        }
    }

    // gives the listeners of this package access to bindFirstEpisode
    static void bindFirstEpisodeFor(DetailRepository<?> detail, RecordingSchedule schedule, ProgramInfo item) {
        detail.bindFirstEpisode(schedule, item);
    }

    final k<ProgramInfo> createItemObservable(final ProgramInfo item, final Channel channel, final boolean forceRefresh) {
        // RecordingSaveConsumer sets state and charge type on item from the subscription, then
        // ItemConstantFunction replaces the subscription with that same item.
        return ServiceLocator.contentManager.getSubscription().b(new RecordingSaveConsumer(this, item, channel, forceRefresh)).b(new ItemConstantFunction(this, item));
    }

    public k<ProgramInfo> loadDetails(ContentDetail content) {
        return loadDetailsWithOptions(content, false);
    }

    public k<ProgramInfo> loadDetailsByKey(ContentDetail content, String key) {
        // A null key skips the series lookup and falls back to the plain detail load, with
        // subscriptions not skipped.
        if (key == null)
            return loadDetails(content);

        return k.a(ServiceLocator.epgService.getSeriesItem(key),

                ServiceLocator.epgCacheService.getEpgEntries(),

                ServiceLocator.contentManager.getSubscription(),
                new DetailsCombiner(this, content)

        ).a(new ItemLoaderFn(this));
    }

    public k<ProgramInfo> loadDetailsWithOptions(ContentDetail content, boolean skipSubscriptions) {
        // load titles and channel
        return loadTitleSummary(content.getGenreIds(), content.getChannelId())

                // prepare details data
                .a(new ProgramMapper(this, content, skipSubscriptions));
    }


    @Override
    public k<List<Broadcast>> loadSimilarData(List<SimilarItem> similarItems) {
        // This one empty list is returned when there are no similar items and is also used below
        // for any id group that stays empty.
        ArrayList<Broadcast> result = new ArrayList<>();
        if (similarItems == null || similarItems.isEmpty()) {
            return k.b(result);
        }

        List<String> channels = new ArrayList<>();
        List<String> filters = new ArrayList<>();
        List<String> templates = new ArrayList<>();
        // search for templates, channels and filters keys
        for (SimilarItem item : similarItems) {
            // The three domain types differ, so an item lands in one group at most; an item with a
            // null id or another pair is dropped, e.g. domain 2, kind 5, id "x" goes only to
            // channels.
            if (item.getDomainType() == 4 && item.getKind() == 18 && item.getId() != null) {
                filters.add(item.getId());
            }
            if (item.getDomainType() == 2 && item.getKind() == 5 && item.getId() != null) {
                channels.add(item.getId());
            }
            if (item.getDomainType() == 6 && item.getKind() == 6 && item.getId() != null) {
                templates.add(item.getId());
            }
        }

        return k.a(
                channels.isEmpty() ? k.b(result) : RecordingLoaders.loadRecordingsByIds(channels),
                templates.isEmpty() ? k.b(result) : RecordingLoaders.loadRecordingsByKeys(templates),
                filters.isEmpty() ? k.b(result) : RecordingLoaders.loadRecordingsByFilter(filters),
                // join the data
                new ListsCombiner(this));
    }

    protected k<l<String, Channel>> loadTitleSummary(List<String> titleIds, int channelId) {
        // TitleListJoiner turns the device map into a title string for titleIds and pairs it with
        // the channel for channelId.
        return k.a(
                ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.channelManager.getChannel(channelId),
                new TitleListJoiner(this, titleIds));
    }
}
