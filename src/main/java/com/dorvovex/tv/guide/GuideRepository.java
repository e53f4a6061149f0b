/*
 * Builds the series, season and episode models for a programme's detail screen from guide data and
 * computes each episode's availability, channel group id and flags. fetchGuide combines six
 * service calls into ProgramDetailCombiner and passes the result to ProgramDetailObserver.
 * buildSchedule maps a Program into a Series: fillSections adds the special groups first, then
 * buildGroup and buildProgramme turn each child node and section into a Season and its episodes.
 * fetchDetailsFor then requests episode details in batches for the shared listObserver.
 * loadEpisodes filters one season's episodes by a real channel id or a negative group id.
 */
package com.dorvovex.tv.guide;

import android.util.SparseArray;

import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.MediaPackage;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.layout.api.model.ContentRef;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.guide.model.Node;
import com.dorvovex.tv.guide.model.Program;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingRepository;
import com.dorvovex.tv.detail.ProgramInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Observers and comparators are built with this instance, and the episode model and group ids
 * produced here are what loadEpisodes filters on.
 */
class GuideRepository implements EpisodeLoader {

    SeriesDetailView store;
    /**
     * Every disposable in this list is disposed at the start of each fetchGuide and again in
     * dispose.
     */
    DisposableList disposables;
    static final String TAG = "com.dorvovex.tv.c.j.z";

    /**
     * One observer is shared by every batch that requestDetails sends, so all batch results reach
     * the same object.
     */
    private io.reactivex.Observer<List<ProgramInfo>> listObserver = new GenreItemsObserver(this);

    GuideRepository(SeriesDetailView view) {
        this.store = view;
        disposables = new DisposableList();
    }

    /**
     * Returns null when isUnavailable rejects the section, and callers drop such nulls. A section
     * with pageSize 2 and a non-null channel map takes the broadcast branch; all other sections
     * take the on-demand branch.
     */
    private EpisodeItem buildProgramme(String programmeTitle, int seasonNumber, Section section, SparseArray<Channel> channels, Subscription userService, List<AssetDetails> purchases, boolean filterAvailability) {
        if (isUnavailable(channels, section, filterAvailability)) {
            return null;
        }
        EpisodeItem episode = new EpisodeItem();
        episode.setId(section.getIdentifier());
        episode.setTitle(programmeTitle);
        episode.setSubtitle(section.getSubtitle());
        episode.setStartMillis(section.getUpdatedAt());
        episode.setEndMillis(section.getExpiresAt());
        // The channel id starts as the section's position. On the on-demand branch it may be
        // replaced by a negative group id further down.
        episode.setChannelId(section.getPosition());
        episode.setRating(section.getIndex());
        episode.setDomainType(section.getPageSize());
        episode.setKind(section.getTotalCount());
        episode.setImageContentPath(section.getLabel());
        episode.setEpisodeNumber(section.getRank());
        episode.setSeasonId(section.getThumbnail());
        episode.setSeasonNumber(seasonNumber);
        episode.setSeriesId(section.getDescription());
        episode.setProgramId(section.getImageUrl());
        if (section.getTags() != null && !section.getTags().isEmpty())
            episode.setLanguage(Language.findByName(section.getTags().get(0)));

        // A pageSize 2 section also takes the on-demand branch when channels is null, because both
        // conditions are required here.
        if (section.getPageSize() == 2 && channels != null) {
            Channel channel = channels.get(section.getPosition());
            if (channel != null && (channel.getIptvReplayTv() != null || channel.getOttReplayTv() != null)) {
                episode.setReplayServiceStartTime(channel.getReplayStart());
            }
            // userService must be non-null here because its features are read. The status also
            // depends on the section's start and end times and on the channel, which may be null.
            int availability = RecordingAvailability.getStatus(section.getUpdatedAt(), section.getExpiresAt(), channel, userService.getFeatures(), new BroadcastEvent());
            // maps the recording availability onto the tile availability
            switch (availability) {
                // A status outside 6, 5, 2 and 3 leaves the availability at the EpisodeItem
                // default. For example, status 2 gives tile availability 4.
                case 6:
                    episode.setAvailability(1);
                    break;
                case 5:
                    episode.setAvailability(2);
                    break;
                case 2:
                    episode.setAvailability(4);
                    break;
                case 3:
                    episode.setAvailability(3);
                    break;
            }
            if (channel != null) {
                episode.setChannelName(channel.getTitle());
                // Only the first channel shape is read, so the channel must have at least one
                // shape.
                episode.setChannelOTTEncrypted(channel.getChannelShapes().get(0).isOttEncrypted());
            }


        } else {
            // A non-zero weight marks the episode as a watch-list item, which starts at
            // availability 2.
            episode.setOnDemandType(section.getWeight());
            boolean watchList = episode.getOnDemandType() != 0;
            if (watchList)
                episode.setAvailability(2);
            if (purchases != null) {
                // Purchases are matched only while SessionExpiry is not active. Every match is
                // applied in turn, so with several matches the last one stays as the purchase.
                if (!SessionExpiry.isActive()) {
                    for (AssetDetails purchase : purchases) {
                        if (purchase.getContainerIdentifier().equalsIgnoreCase(episode.getId())) {
                            episode.setPurchase(purchase);
                            episode.setAvailability(1);
                        }
                    }
                }
            }
            boolean svod = !section.getLabels().isEmpty();
            episode.setSvod(svod);
            // The SVOD check sets availability to 2 and raises it to 1 at the first section label
            // found in the user's SVOD package id list.
            if (svod && !SessionExpiry.isActive()) {
                episode.setAvailability(2);
                for (String itemLabel : section.getLabels()) {
                    if (userService.getSVodPackageIdList().contains(itemLabel)) {
                        episode.setAvailability(1);
                        break;
                    }
                }
            }
            boolean now = !section.getKeywords().isEmpty();
            episode.setNow(now);
            // Unlike the SVOD step, an availability already at 1 is kept. Otherwise it is set to 2
            // and raised to 1 when any of the user's package identifiers is among the keywords.
            if (now && !SessionExpiry.isActive()) {
                if (episode.getAvailability() != 1)
                    episode.setAvailability(2);
                for (MediaPackage mediaPackage : userService.getPackageList()) {
                    if (section.getKeywords().contains(mediaPackage.getIdentifier())) {
                        episode.setAvailability(1);
                        break;
                    }
                }

            }
            // group ids: -4 svod, -3 now, -2 watch list
            if (svod) {
                // The checks run in order, so an episode that is both SVOD and now gets -4. Its
                // isNow flag stays set, so loadEpisodes still returns it under -3.
                episode.setChannelId(-4);
            } else if (now) {
                episode.setChannelId(-3);
            } else if (watchList) {
                episode.setChannelId(-2);
            }
            // The stored bookmark marks the episode watched; the rank stays its episode number.
            episode.setWatched(ServiceLocator.statsReporter.findItem(episode.getId(), 1).isCompleted());

            // The downloaded flag is set only when a bookmark item exists. It is true only if that
            // item's getDurationMinutes equals 3; without an item the flag is left untouched.
            ContentItem contentItem = ServiceLocator.bookmarkService.getItemById(episode.getId());
            if (contentItem != null)
                episode.setDownloaded(contentItem.getDurationMinutes() == 3);

        }
        return episode;

    }

    /**
     * Builds one Season from a node. Sections rejected by buildProgramme are left out, so the
     * episode list can be empty but never contains null.
     */
    private Season buildGroup(String programmeTitle, Node entry, SparseArray<Channel> channels, Subscription userService, List<AssetDetails> purchases, boolean filterAvailability) {
        Season season = new Season();
        season.setName(entry.getIdentifier());
        season.setSeasonNumber(entry.getDomain());
        season.setEpisodeCount(entry.getSeason());
        List<EpisodeItem> programmes = new ArrayList<>();
        for (Section section : entry.getChildren()) {
            // Each episode gets entry.getSeason() as its season number, which is the value the
            // season stores as episodeCount. The season's own number comes from getDomain.
            EpisodeItem dashboardItem = buildProgramme(programmeTitle, entry.getSeason(), section, channels, userService, purchases, filterAvailability);
            if (dashboardItem != null) {
                programmes.add(dashboardItem);
            }
        }
        season.setEpisodes(programmes);
        return season;
    }

    /**
     * Produces the Series given to the view. The season list holds the special groups from
     * fillSections first, then each regular season that has at least one episode.
     */
    Series buildSchedule(Program program, Recording entry, Map<String, LocalizedTitle> localizedTitles, SparseArray<Channel> channels, Subscription subscription, List<AssetDetails> purchaseCollection, boolean filterAvailability) {
        Series series = new Series();
        series.setSeriesRecording(entry);
        series.setId(program.getIdentifier());
        series.setTitle(program.getTitle());
        series.setRating(program.getRating());
        series.setCountry(program.getCountry());
        series.setAgeRestriction(program.getAgeRestriction());
        series.setCountry(program.getCountry());
        series.setKind(program.getKind());
        series.setLanguages(program.getLanguages());
        series.setOriginalTitle(program.getOriginalTitle());
        series.setSummary(program.getSummary());
        List<Season> seasons = new ArrayList<>();
        // The special groups are added even when they are empty. Regular seasons are kept only if
        // the check below finds episodes.
        fillSections(seasons, program.getChildren(), program.getTitle(), channels, subscription, filterAvailability);
        for (Node node : program.getChildren()) {
            Season season = buildGroup(program.getTitle(), node, channels, subscription, purchaseCollection, filterAvailability);
            if (season != null && season.getEpisodes() != null && !season.getEpisodes().isEmpty()) {
                seasons.add(season);
            }
        }
        series.setSeasonList(seasons);
        series.setKeywords(program.getKeywords());

        List<LocalizedTitle> titles = new ArrayList<>();
        // Genres are looked up one by one, so a genre missing from the map adds a null entry. If
        // either input is null the genre list stays empty.
        if (program.getGenres() != null && localizedTitles != null) {
            for (String genre : program.getGenres()) {
                titles.add(localizedTitles.get(genre));
            }
        }
        series.setGenres(titles);
        if (program.getImages() != null) {
            // Every image overwrites the path, so the last image decides. For images [role 2, role
            // 1], the path ends as the label of the first section of the first child, if that
            // section exists.
            for (ContentRef image : program.getImages()) {
                if (image.getRole() == 2)
                    series.setImageContentPath(image.getContentPath());
                else if (program.getChildren() != null && !program.getChildren().isEmpty() && program.getChildren().get(0) != null && program.getChildren().get(0).getChildren() != null && !program.getChildren().get(0).getChildren().isEmpty() && program.getChildren().get(0).getChildren().get(0) != null)
                    series.setImageContentPath(program.getChildren().get(0).getChildren().get(0).getLabel());
            }
        }
        return series;
    }

    /**
     * Appends the group -2 (only with replay TV permission) and then the group -1, built from
     * every node's sections. Neither group keeps node boundaries.
     */
    private void fillSections(List<Season> sections, List<Node> entries, String programmeTitle, SparseArray<Channel> channels, Subscription subscription, boolean filterAvailability) {
        boolean hasPermission = subscription != null && subscription.getFeatures() != null && subscription.getFeatures().getHasReplayTv();
        List<EpisodeItem> downloaded = new ArrayList<>();
        List<EpisodeItem> recordings = new ArrayList<>();
        for (Node entry : entries) {
            for (Section tile : entry.getChildren()) {
                // This is the same check buildProgramme applies with the same arguments, so
                // buildProgramme never returns null for tiles that pass here. Tiles with pageSize
                // 1 never enter these groups.
                if (isUnavailable(channels, tile, filterAvailability) || tile.getPageSize() == 1) {
                    continue;
                }
                // Status 0 or 1 feeds the downloaded list only when hasPermission is true, and
                // status 2 feeds recordings. Any other status drops the tile.
                int downloadStatus = PlaybackUtils.getDownloadStatus(tile, 0, 0);
                if (downloadStatus == 0 || downloadStatus == 1) {
                    if (hasPermission)
                        downloaded.add(buildProgramme(programmeTitle, entry.getSeason(), tile, channels, subscription, null, filterAvailability));
                } else if (downloadStatus == 2) {
                    recordings.add(buildProgramme(programmeTitle, entry.getSeason(), tile, channels, subscription, null, filterAvailability));
                }
            }
        }
        AscendingStartTimeComparator comparator = new AscendingStartTimeComparator(this);
        DescendingStartTimeComparator descendingComparator = new DescendingStartTimeComparator(this);
        // The downloaded group is sorted by descending start time and the recordings group by
        // ascending start time.
        if (hasPermission) {
            Season group1 = new Season();
            group1.setEpisodeCount(-2);
            Collections.sort(downloaded, descendingComparator);
            group1.setEpisodes(downloaded);
            sections.add(group1);
        }
        // The -1 group is added on every call, even when it has no recordings.
        Season group2 = new Season();
        group2.setEpisodeCount(-1);
        Collections.sort(recordings, comparator);
        group2.setEpisodes(recordings);
        sections.add(group2);
    }

    /**
     * Returns true only when filtering is on, the section is a broadcast (pageSize 2), a channel
     * map is given and that map has no channel at the section's position. A null section or a null
     * map gives false.
     */
    private boolean isUnavailable(SparseArray<Channel> channels, Section entry, boolean filterAvailability) {
        if (!filterAvailability) return false;
        return entry != null && entry.getPageSize() == 2 && channels != null && channels.get(entry.getPosition()) == null;
    }

    /**
     * Each call loads recordings for one batch of ids and delivers them to listObserver.
     */
    private void requestDetails(List<String> ids) {
        RecordingRepository.loadFilteredRecordings(ids, true)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(listObserver);
    }

    /**
     * The HashSet drops duplicates only within this batch, and the order of ids is not kept.
     */
    private void fetchDetails(List<String> ids) {
        Set<String> uniqueSet = new HashSet<>();
        uniqueSet.addAll(ids);
        requestDetails(new ArrayList<>(uniqueSet));
        // The caller's list must be cleared so that fetchDetailsFor can reach 200 again and its
        // final check does not resend ids.
        ids.clear();
    }

    /**
     * For example, 450 episode ids give requests of 200, 200 and 50. A null series or one with no
     * seasons sends nothing.
     */
    void fetchDetailsFor(Series series) {
        List<String> episodeIdentifiers = new ArrayList<>();
        if (series != null && series.getSeasons() != null && series.getSeasons().size() > 0) {
            for (Season season : series.getSeasons()) {
                if (season.getEpisodes() != null) {
                    for (EpisodeItem episode : season.getEpisodes()) {
                        episodeIdentifiers.add(episode.getId());
                        // requests are sent in batches of 200 ids
                        if (episodeIdentifiers.size() == 200) {
                            fetchDetails(episodeIdentifiers);
                        }
                    }
                }
            }
        }
        if (episodeIdentifiers.size() > 0)
            fetchDetails(episodeIdentifiers);
    }

    /**
     * Disposes earlier work first. userService and its features must be non-null. logEvent passes
     * its programmeId here as categoryId and its channelId as programmeId.
     */
    void fetchGuide(String categoryId, String programmeId, Subscription userService) {
        disposables.disposeAll();
        // The combiner receives the search results, the recording for categoryId, the device map,
        // the current channels, the recordings and the subscription together.
        c.a.k.a(
                ServiceLocator.epgService.getSearchResults(categoryId, programmeId, EntitlementUtils.buildTimeParams(userService, userService.getFeatures().getOmitReplayWindowForUniversalPage())),
                ServiceLocator.recordingManager.getRecordingByKey(categoryId),
                ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.channelManager.getCurrentChannels(),
                ServiceLocator.contentManager.getRecordings(false),
                ServiceLocator.contentManager.getSubscription(),
                new ProgramDetailCombiner(this)
        )
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ProgramDetailObserver(this));
    }

    /**
     * Returns an empty list when mData is null or empty. seasonIndex must be a valid index into
     * mData.
     */
    @Override
    public List<EpisodeItem> loadEpisodes(int channelId, int seasonIndex, List<Season> mData) {
        List<EpisodeItem> episodes = new ArrayList<>();
        if (mData == null || mData.isEmpty()) return episodes;
        // -1 returns every episode of the season without filtering.
        if (channelId == -1) {
            episodes.addAll(mData.get(seasonIndex).getEpisodes());
        } else {
            for (EpisodeItem episode : mData.get(seasonIndex).getEpisodes()) {
                // Negative group ids also match by flag. An SVOD-and-now episode stored with
                // channelId -4 is returned for both -4 and -3.
                if (episode.getChannelId() == channelId
                        || (channelId == -4 && episode.isSvod())
                        || (channelId == -3 && episode.isNow())
                        || (channelId == -2 && episode.getOnDemandType() != 0)
                        )
                    episodes.add(episode);
            }
        }
        return episodes;
    }


    /**
     * Uses the cached subscription when present. Otherwise it fetches one asynchronously and gives
     * both ids to UserServiceObserver.
     */
    @Override
    public void logEvent(String programmeId, String channelId) {
        Subscription userService = AppPreferences.getInstance().getUserService();
        if (userService == null) {
            ServiceLocator.contentManager.getSubscription()
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(new UserServiceObserver(this, programmeId, channelId));
        } else {
            fetchGuide(programmeId, channelId, userService);
        }

    }

    /**
     * Disposes the same list that fetchGuide clears before each new request.
     */
    @Override
    public void dispose() {
        disposables.disposeAll();
    }
}
