/*
 * Turns layout sections and panels, series content, recording schedules, assets, recording events
 * and content details into the Broadcast model the UI shows. Most mappers copy the id, title and
 * times, stamp fixed domain-type and kind codes, resolve genre ids through genreMap while dropping
 * unknown ids, and copy channel details only when the channel offers replay or live IPTV.
 * Availability comes either from RecordingAvailability.getStatus passed through toStatusCode, or
 * from SessionExpiry.isActive() combined with purchase and subscription checks, depending on the
 * mapper. Every method is static; all build a new Broadcast except mergeMediaItem, which can
 * update one it is given.
 */
package com.dorvovex.tv.app;

import android.util.SparseArray;

import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.subscription.model.MediaPackage;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Offer;
import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.layout.api.model.Panel;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.home.banner.BannerModel;
import com.dorvovex.tv.feature.recording.RecordingItemMapper2;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A collection of mapping methods that are needed to express the domain model in the form expected by
 * the application architecture.
 *
 */
public class ContentMapper {

    /**
     * Maps an availability status to the availability code of a {@link Broadcast}.
     */
    public static int toStatusCode(int status) {
         // Only statuses 2, 3, 5 and 6 map to a nonzero code. For example, status 5 returns 2, and
         // any other status, such as 0 or 4, falls through to 0.
         switch (status) {
             case 2:
                 return 4;
             case 3:
                 return 3;
             case 5:
                 return 2;
             case 6:
                 return 1;
         }
        return 0;
    }

    /**
     * Passes null so that mergeMediaItem builds a fresh Broadcast from the section.
     */
    public static Broadcast fromSeasonItem(Section section, Map<String, LocalizedTitle> genreMap, SparseArray<Channel> channelMap, Features features) {
        return mergeMediaItem(null,section,genreMap,channelMap,features);
    }

    /**
     * Updates the given broadcast in place and returns that same instance, or creates one from the
     * section when it is null. Genres are always replaced with a newly built list.
     */
    public static Broadcast mergeMediaItem(Broadcast broadcast, Section section, Map<String, LocalizedTitle> genreMap, SparseArray<Channel> channelMap, Features features) {
        if(broadcast==null) broadcast = new Broadcast(section);
        // Channels are looked up by the section's position. With no entry, the replay start stays
        // unchanged and a null channel goes to the availability check.
        Channel channel = channelMap.get(section.getPosition());
        // Only channels with replay or live IPTV set the replay start.
        if(channel!=null && ( channel.getIptvReplayTv()!=null || channel.getIptvLiveTv()!=null) ){
            broadcast.setReplayServiceStartTime(channel.getReplayStart());
        }
        // The section's updatedAt and expiresAt serve as the time window, and the broadcast's own
        // recording event is passed along, so a merged broadcast can pass an event that a fresh
        // one lacks.
        int contentStatusId = RecordingAvailability.getStatus(section.getUpdatedAt(),section.getExpiresAt(), channel, features, broadcast.getRecordingEvent());

        // Unlike toStatusCode, this switch has no fallback, so a status outside 2, 3, 5 and 6
        // leaves the broadcast's earlier availability in place instead of resetting it to 0.
        switch(contentStatusId) {
            case 2:
                broadcast.setAvailability(4);
                break;
            case 3:
                broadcast.setAvailability(3);
                break;
            case 5:
                broadcast.setAvailability(2);
                break;
            case 6:
                broadcast.setAvailability(1);
                break;
        }

        // Keeps the section's genre order and any repeated ids. The list stays empty when the
        // section has no genres or no genreMap is given.
        List<LocalizedTitle> mappedGenres = new ArrayList<>();
        if(section.getGenres()!=null && genreMap!=null) {
            for(String genreId : section.getGenres()) {
                   if(genreMap.get(genreId)!=null) {
                       mappedGenres.add(genreMap.get(genreId));
                   }
            }
        }
        broadcast.setGenres(mappedGenres);
        return broadcast;
    }

    /**
     * Produces one Broadcast per section, in panel order, using the same genre and channel maps
     * for every section; getSections() must not return null, since the for-each loop dereferences
     * it.
     */
    public static BannerModel toBanner(Panel panel, Map<String, LocalizedTitle> genreMap, SparseArray<Channel> channelMap ,Features features) {
        BannerModel banner = new BannerModel(panel);
        List<Broadcast> broadcastList = new ArrayList<>();

        for(Section section : panel.getSections()) {
           broadcastList.add(fromSeasonItem(section,genreMap,channelMap,features));
        }

        banner.setItems(broadcastList);

        return banner;
    }


    /**
     * Sets no channel, availability or recording data; only ids, times, image path, genres and the
     * related broadcast links are copied from the content.
     */
    public static Broadcast fromSeries(BroadcastContent item, Map<String, LocalizedTitle> genreMap)
    {
        Broadcast mapped = new Broadcast();
        mapped.setId(item.getId());
        mapped.setTitle(item.getTitle());
        mapped.setStartMillis(item.getStartMillis());
        mapped.setEndMillis(item.getEndMillis());
        mapped.setDomainType(4);
        mapped.setKind(18);
        mapped.setImageContentPath(item.getImageContentPath());
        List<LocalizedTitle> mappedGenres = new ArrayList<>();
        if(item.getGenreIds()!=null && genreMap!=null) {
            for(String genreId : item.getGenreIds()) {
                if(genreMap.get(genreId)!=null) {
                    mappedGenres.add(genreMap.get(genreId));
                }
            }
        }
        mapped.setGenres(mappedGenres);
        mapped.setRelatedBrodcastId(item.getRelatedBroadcastIds());
        mapped.setRelatedSportBroadcast(item.getBroadcasts());
        return mapped;
    }

    /**
     * A schedule with null or empty events returns a blank Broadcast with no id. Otherwise the
     * first event whose action is 2 supplies the title, times, channel and series data.
     */
    public static Broadcast fromCollection(RecordingSchedule item, Map<String, LocalizedTitle> genreMap, List<Channel> allChannels) {
        Broadcast broadcast = new Broadcast();
        if(item.getEvents()!=null && !item.getEvents().isEmpty()) {
            broadcast.setId(item.getId());
            // This placeholder is used when no event has action 2, so the broadcast then takes the
            // fields of an empty BroadcastEvent.
            BroadcastEvent event = new BroadcastEvent();
            for(BroadcastEvent candidate : item.getEvents()) {
                if(candidate.getAction()== 2) {
                    event = candidate;
                    break;
                }
            }
            broadcast.setTitle(event.getTitle());
            broadcast.setStartMillis(event.getStartMillis());
            broadcast.setEndMillis(event.getEndMillis());
            broadcast.setChannelId(event.getChannelId());
            broadcast.setDomainType(10);
            broadcast.setKind(5);
            broadcast.setRecordingEvent(event);
            broadcast.setRecording(item);
            broadcast.setUiRecording(RecordingItemMapper2.buildSeriesItem(item, genreMap, allChannels));
            broadcast.setSeriesId(event.getSeriesId());
            broadcast.setSeasonNumber(event.getSeasonNumber());
            broadcast.setImageContentPath(event.getImageContentPath());
            List<LocalizedTitle> mappedGenres = new ArrayList<>();
            if(item.getGenreList()!=null && genreMap!=null) {
                for(String genreId : item.getGenreList()) {
                    if(genreMap.get(genreId)!=null) {
                        mappedGenres.add(genreMap.get(genreId));
                    }
                }
            }
            // The channel is found by a linear scan of allChannels that matches the event's
            // channel id, because this mapper receives a list instead of a SparseArray.
            Channel channel = null;
            for(Channel candidate: allChannels) {
                if(candidate.getId()==event.getChannelId()) {
                    channel = candidate;
                    break;
                }
            }
            if(channel!=null && ( channel.getIptvReplayTv()!=null || channel.getIptvLiveTv()!=null)){
                broadcast.setChannelName(channel.getTitle());
                broadcast.setReplayServiceStartTime(channel.getReplayStart());
                broadcast.setChannelOTTEncrypted(channel.getChannelShapes().get(0).isOttEncrypted());
            }
            // Kind becomes 6 when the schedule has more than one event, or when its type is 1 or 2
            // and RecordingStatus.isRecordingBlocked is true. Short-circuiting means the blocked
            // check runs only for a single-event schedule of type 1 or 2; for example, one event
            // of type 3 keeps kind 5.
            if(item.getEvents().size()>1 || ((item.getType() == 2 || item.getType() == 1) && RecordingStatus.isRecordingBlocked(broadcast.getChannelId(),broadcast.getSeasonNumber(),broadcast.getSeriesId(),item))) {
                broadcast.setKind(6);
            }
            // While SessionExpiry is active, availability is not set here and stays at the
            // Broadcast's initial value.
            if(!SessionExpiry.isActive()) {
                broadcast.setAvailability(1);
            }
            broadcast.setGenres(mappedGenres);
            return broadcast;
        } else {
            return broadcast;
        }
    }

    /**
     * Availability starts from the recording status. When SessionExpiry is not active, it is
     * raised to 1 if a purchase or a subscription offer covers the item. subscription must not be
     * null, because its features are read right away.
     */
    public static Broadcast fromProgram(Asset item, Map<String, LocalizedTitle> genreMap, SparseArray<Channel> channelMap, Subscription subscription,List<AssetDetails> assets) {
        Broadcast mapped = new Broadcast();
        mapped.setId(item.getId());
        mapped.setTitle(item.getTitle());
        mapped.setStartMillis(item.getStartMillis());
        mapped.setEndMillis(item.getEndMillis());
        mapped.setChannelId(item.getChannelId());
        mapped.setRating(item.getRating());
        mapped.setDomainType(1);
        mapped.setKind(1);
        mapped.setImageContentPath(item.getImageContentPath());
        mapped.setImagePosterContentPath(item.getImageContentPath());
        List<LocalizedTitle> mappedGenres = new ArrayList<>();
        if(item.getGenreIds()!=null && genreMap!=null) {
            for(String genreId : item.getGenreIds()) {
                if(genreMap.get(genreId)!=null) {
                    mappedGenres.add(genreMap.get(genreId));
                }
            }
        }
        mapped.setCountry(item.getCountry());
        mapped.setReleaseDate(item.getReleaseDate());
        mapped.setSeriesId(item.getSeriesId());
        mapped.setSeasonId(item.getSeasonIdentifier());
        mapped.setSeriesTitle(item.getSeriesTitle());
        mapped.setSeasonNumber(item.getSeasonNumber());
        mapped.setEpisodeNumber(item.getEpisodeNumber());
        Channel channel = channelMap.get(item.getChannelId());
        if(channel!=null && ( channel.getIptvReplayTv()!=null || channel.getIptvLiveTv()!=null)){
            mapped.setChannelName(channel.getTitle());
            mapped.setReplayServiceStartTime(channel.getReplayStart());
            mapped.setChannelOTTEncrypted(channel.getChannelShapes().get(0).isOttEncrypted());
        }
        // The status is mapped to an availability code before it is stored
        int contentStatusId = RecordingAvailability.getStatus(item.getStartMillis(),item.getEndMillis(), channel, subscription.getFeatures(), mapped.getRecordingEvent());
        // As in fromBroadcast, the status is passed through toStatusCode. The checks below
        // can still overwrite it with 1.
        mapped.setAvailability(toStatusCode(contentStatusId));
        if(!SessionExpiry.isActive()) {
            // A purchase counts when its type is 1, or when its type is 2 and its expiration is
            // not yet past. It matches when the container id equals the item id ignoring case, or
            // when any fulfillment string contains the item id as a substring.
            for(AssetDetails details : assets) {
                if(details.getPurchaseType() == 1 || (details.getPurchaseType() == 2 && details.getExpiration()>=DateUtils.currentTimeMillis())) {
                    if(details.getContainerIdentifier().equalsIgnoreCase(item.getId())) {
                        mapped.setAvailability(1);
                        break;
                    } else {
                        if(details.getFulfillment()!=null) {
                           for(String fulfillment : details.getFulfillment()) {
                               if(fulfillment.contains(item.getId())) {
                                   mapped.setAvailability(1);
                                   // This break leaves only the fulfillment loop, so the scan over
                                   // assets goes on; that is harmless because availability can
                                   // only be set to 1 again.
                                   break;
                               }
                           }
                        }
                    }
                }
            }
            // Collects the identifiers of the subscribed packages so each offer's subscription id
            // can be tested against them.
            List<String> packages = new ArrayList<>();
            for(MediaPackage mediaPackage : subscription.getPackageList()) {
                packages.add(mediaPackage.getIdentifier());
            }
            for(Offer offer : item.getAvailabilities()) {
                // An offer grants access only while the current time lies within its licensing
                // window, ends included, and only if its subscription is among the packages.
                if(offer.getLicensingEnd()>= DateUtils.currentTimeMillis() && offer.getLicensingStart()<= DateUtils.currentTimeMillis() && packages.contains(offer.getSubscriptionIdentifier())) {
                    mapped.setAvailability(1);
                    break;
                }
            }
        }
        // A non-empty series id marks the asset as kind 8 instead of 1.
        if(item.getSeriesId()!=null && !item.getSeriesId().isEmpty()) {
            mapped.setKind(8);
        }
        mapped.setGenres(mappedGenres);
        // The awards count is set only when awards exist; otherwise it stays at the Broadcast's
        // initial value.
        if(item.getAwards()!=null && !item.getAwards().isEmpty()) {
            mapped.setAwardsCount(item.getAwards().size());
        }
        return mapped;
    }

    /**
     * Reads a single genre id instead of a list, and does not call RecordingAvailability.
     * Availability is 1 unless SessionExpiry is active, in which case it stays at its initial
     * value.
     */
    public static Broadcast fromEpisode(BroadcastEvent broadcastEvent, Map<String, LocalizedTitle> genreMap, SparseArray<Channel> channelMap) {
        Broadcast mapped = new Broadcast();
        mapped.setId(broadcastEvent.getBroadcastId());
        mapped.setTitle(broadcastEvent.getTitle());
        mapped.setStartMillis(broadcastEvent.getStartMillis());
        mapped.setEndMillis(broadcastEvent.getEndMillis());
        mapped.setChannelId(broadcastEvent.getChannelId());
        mapped.setDomainType(2);
        mapped.setKind(5);
        mapped.setRecordingEvent(broadcastEvent);
        mapped.setImageContentPath(broadcastEvent.getImageContentPath());
        List<LocalizedTitle> mappedGenres = new ArrayList<>();
        if(broadcastEvent.getGenreId()!=null && genreMap!=null &&genreMap.get(broadcastEvent.getGenreId())!=null) {
            mappedGenres.add(genreMap.get(broadcastEvent.getGenreId()));
        }
        Channel channel = channelMap.get(broadcastEvent.getChannelId());
        if(channel!=null && ( channel.getIptvReplayTv()!=null || channel.getIptvLiveTv()!=null)){
            mapped.setChannelName(channel.getTitle());
            mapped.setReplayServiceStartTime(channel.getReplayStart());
            mapped.setChannelOTTEncrypted(channel.getChannelShapes().get(0).isOttEncrypted());
        }
        if(!SessionExpiry.isActive()) {
            mapped.setAvailability(1);
        }
        mapped.setGenres(mappedGenres);
        return mapped;
    }

    /**
     * Kind 20 marks content airing now, meaning the current time lies between start and end, both
     * ends included; otherwise kind 5 is kept.
     */
    public static Broadcast fromBroadcast(ContentDetail item, Map<String, LocalizedTitle> genreMap, SparseArray<Channel> channelMap, Features features, boolean recordingAvailable) {
        Broadcast mapped = new Broadcast();
        mapped.setId(item.getId());
        mapped.setTitle(item.getTitle());
        mapped.setStartMillis(item.getStartMillis());
        mapped.setEndMillis(item.getEndMillis());
        mapped.setChannelId(item.getChannelId());
        mapped.setRating(item.getRating());
        mapped.setDomainType(2);
        mapped.setKind(5);
        if(item.getStartMillis()<= DateUtils.currentTimeMillis() && item.getEndMillis() >= DateUtils.currentTimeMillis()) {
            mapped.setKind(20);
        }
        // Without recordingAvailable the image path is built from the id; for example, id "abc"
        // gives "/tv/broadcast/abc_poster".
        mapped.setImageContentPath(recordingAvailable?item.getImageContentPath():"/tv/broadcast/"+item.getId()+"_poster");
        List<LocalizedTitle> mappedGenres = new ArrayList<>();
        if(item.getGenreIds()!=null && genreMap!=null) {
            for(String genreId : item.getGenreIds()) {
                if(genreMap.get(genreId)!=null) {
                    mappedGenres.add(genreMap.get(genreId));
                }
            }
        }
        Channel channel = channelMap.get(item.getChannelId());
        if(channel!=null && ( channel.getIptvReplayTv()!=null || channel.getIptvLiveTv()!=null)){
            mapped.setChannelName(channel.getTitle());
            mapped.setReplayServiceStartTime(channel.getReplayStart());
            mapped.setChannelOTTEncrypted(channel.getChannelShapes().get(0).isOttEncrypted());
        }
        // No recording event is set in this method, so getStatus receives whatever a new Broadcast
        // holds.
        int contentStatusId = RecordingAvailability.getStatus(item.getStartMillis(),item.getEndMillis(), channel, features, mapped.getRecordingEvent());
        mapped.setAvailability(toStatusCode(contentStatusId));
        mapped.setGenres(mappedGenres);
        if(item.getAwards()!=null && !item.getAwards().isEmpty()) {
            mapped.setAwardsCount(item.getAwards().size());
        }
        return mapped;
    }
}
