/*
 * Converts model objects from the guide, content, recording, trailer, session and detail packages
 * into the shared Broadcast model, and converts one Broadcast back into an Asset. Every method is
 * static and keeps no state: it creates a fresh object, copies selected getters into setters and,
 * in some methods, sets fixed kind and domain-type codes. Overloads share names across unrelated
 * source types, so the argument type, not the method name, decides which fields are copied.
 */
package com.dorvovex.tv.app;

import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.content.model.Person;
import com.dorvovex.tv.guide.model.Program;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.layout.api.model.ContentRef;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.ui.player.trailer.TrailerAsset;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemMapper {

    /**
     * Copies only id and title; kind and domain type are fixed codes rather than values read from
     * the trailer asset.
     */
    public static Broadcast fromBasicItem(TrailerAsset asset) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(asset.getId());
        broadcast.setTitle(asset.getTitle());
        broadcast.setKind(22);
        broadcast.setDomainType(1);
        return broadcast;
    }

    /**
     * Copies timing, channel and replay start time, and sets no kind or domain type, so both keep
     * whatever Broadcast starts with.
     */
    public static Broadcast fromProgramItem(ProgramInfo program) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(program.getId());
        broadcast.setTitle(program.getTitle());
        broadcast.setStartMillis(program.getStartMillis());
        broadcast.setEndMillis(program.getEndMillis());
        broadcast.setChannelId(program.getChannelId());
        broadcast.setReplayServiceStartTime(program.getReplayServiceStartTime());
        return broadcast;
    }

    /**
     * Copies the same six fields as fromProgramItem, but from a channel entry.
     */
    public static Broadcast fromBasicItem(ChannelEntry entry) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(entry.getId());
        broadcast.setTitle(entry.getTitle());
        broadcast.setStartMillis(entry.getStartMillis());
        broadcast.setEndMillis(entry.getEndMillis());
        broadcast.setChannelId(entry.getChannelId());
        broadcast.setReplayServiceStartTime(entry.getReplayServiceStartTime());
        return broadcast;
    }

    /**
     * Unlike the two mappers above, this one does not copy a replay service start time and sets no
     * kind.
     */
    public static Broadcast fromEpisodeItem(BroadcastContent entry) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(entry.getId());
        broadcast.setTitle(entry.getTitle());
        broadcast.setStartMillis(entry.getStartMillis());
        broadcast.setEndMillis(entry.getEndMillis());
        broadcast.setChannelId(entry.getChannelId());

        return broadcast;
    }

    /**
     * Same field copy as fromEpisodeItem(BroadcastContent), plus a fixed kind of 5.
     */
    public static Broadcast fromMovieItem(ContentItem entry) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(entry.getId());
        broadcast.setTitle(entry.getTitle());
        broadcast.setStartMillis(entry.getStartMillis());
        broadcast.setEndMillis(entry.getEndMillis());
        broadcast.setChannelId(entry.getChannelId());
        broadcast.setKind(5);
        return broadcast;
    }

    /**
     * Fills first and last name instead of a title; UrlBuilder.actorDetailsPath later reads these
     * two names together with the id.
     */
    public static Broadcast fromSeasonItem(Person person) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(person.getId());
        broadcast.setFirstName(person.getFirstName());
        broadcast.setLastName(person.getLastName());
        broadcast.setKind(9);
        broadcast.setDomainType(6);
        return broadcast;
    }

    public static Broadcast fromChannelProgram(Program program, Map<String, LocalizedTitle> genreMap) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(program.getIdentifier());
        broadcast.setTitle(program.getTitle());
        broadcast.setCountry(program.getCountry());
        // Only the first language is kept; a null or empty list leaves the language unset.
        if (program.getLanguages() != null && !program.getLanguages().isEmpty()) {
            broadcast.setLanguage(program.getLanguages().get(0));
        }
        if (program.getImages() != null && !program.getImages().isEmpty()) {
            // Takes the content path of the first image whose role is 2; later matches are
            // ignored, and no match leaves the path unset.
            for (ContentRef contentRef : program.getImages()) {
                if (contentRef.getRole() == 2) {
                    broadcast.setImageContentPath(contentRef.getContentPath());
                    break;
                }
            }
        }
        // Genre ids are resolved through genreMap and unknown ids are skipped, so with genres a
        // and b and a map holding only a, the list holds just the title for a. A repeated id is
        // added again. A null genre list or map gives an empty list, never null.
        List<LocalizedTitle> genreList = new ArrayList<>();
        if (program.getGenres() != null && genreMap != null) {
            for (String genreId : program.getGenres()) {
                if (genreMap.get(genreId) != null) {
                    genreList.add(genreMap.get(genreId));
                }
            }
        }
        broadcast.setGenres(genreList);
        broadcast.setKind(6);
        broadcast.setDomainType(6);

        return broadcast;
    }

    /**
     * Copies the series and season fields used by the season/episode screens;
     * fromSeasonItem(Broadcast) is the reverse mapping.
     */
    public static Broadcast fromMovieItem(Asset asset) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(asset.getId());
        broadcast.setEpisodeNumber(asset.getEpisodeNumber());
        broadcast.setSeasonNumber(asset.getSeasonNumber());
        broadcast.setSeasonId(asset.getSeasonIdentifier());
        broadcast.setSeriesId(asset.getSeriesId());
        broadcast.setSeriesTitle(asset.getSeriesTitle());
        broadcast.setTitle(asset.getTitle());
        broadcast.setStartMillis(asset.getStartMillis());
        broadcast.setEndMillis(asset.getEndMillis());
        broadcast.setKind(1);
        broadcast.setDomainType(1);
        broadcast.setImageContentPath(asset.getImageContentPath());
        // A null feature leaves the Broadcast's own feature untouched instead of overwriting it
        // with null.
        if (asset.getFeature() != null) {
            broadcast.setFeature(asset.getFeature());
        }
        return broadcast;
    }

    public static Broadcast fromEpisodeItem(AssetDetails item) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(item.getContainerIdentifier());
        // Types outside 1 to 4 keep kind 0 and leave the purchase type unset.
        int kind = 0;
        switch (item.getType()) {
            case 4:
                broadcast.setPurchaseType(1);
                kind = 6;
                break;
            case 3:
                broadcast.setPurchaseType(1);
                kind = 7;
                break;
            case 2:
                kind = 18;
                // Falls back to the subject as id only when the container identifier is null.
                if (broadcast.getId() == null && item.getSubject() != null) {
                    broadcast.setId(item.getSubject());
                }
                broadcast.setPurchaseType(2);
                break;
            case 1:
                kind = 1;
                // The source purchase type is copied, then type 2 is raised to 1 when expiration
                // is at least 60 days ahead; expiring 61 days from now gives 1, expiring in 30
                // days keeps 2.
                broadcast.setPurchaseType(item.getPurchaseType());
                // 5184000000 ms are 60 days
                if (item.getPurchaseType() == 2 && item.getType() != 2 && item.getExpiration() >= (DateUtils.currentTimeMillis() + 5184000000L)) {
                    broadcast.setPurchaseType(1);
                }
                break;
        }
        broadcast.setKind(kind);
        broadcast.setTitle(item.getTitle());
        broadcast.setDomainType(item.getDomain());
        broadcast.setOnlyOnTv(item.isAvailable());
        broadcast.setPurchaseId(item.getIdentifier());
        return broadcast;
    }

    /**
     * Channel name and OTT encryption are only available on the RecordingListItem subtype; for
     * other events those two fields stay unset.
     */
    public static Broadcast fromRecordingEntry(BroadcastEvent entry) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(entry.getBroadcastId());
        broadcast.setTitle(entry.getTitle());
        broadcast.setStartMillis(entry.getStartMillis());
        broadcast.setEndMillis(entry.getEndMillis());
        broadcast.setPaddingEndMillis(entry.getPaddingEndMillis());
        broadcast.setPaddingStartMillis(entry.getPaddingStartMillis());

        if (entry instanceof RecordingListItem) {
            RecordingListItem recordingEntry = (RecordingListItem) entry;
            broadcast.setChannelName(recordingEntry.getChannelName());
            broadcast.setChannelOTTEncrypted(recordingEntry.isChannelOTTEncrypted());
        }
        broadcast.setChannelId(entry.getChannelId());
        return broadcast;
    }

    /**
     * Reads timing and id from the first event only, so the group must hold at least one event,
     * and a present channel must hold at least one channel shape.
     */
    public static Broadcast fromRecordingGroup(Recording entry) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(entry.getEvents().get(0).getBroadcastId());
        broadcast.setTitle(entry.getTitle());
        broadcast.setStartMillis(entry.getEvents().get(0).getStartMillis());
        broadcast.setEndMillis(entry.getEvents().get(0).getEndMillis());
        broadcast.setPaddingEndMillis(entry.getEvents().get(0).getPaddingEndMillis());
        broadcast.setPaddingStartMillis(entry.getEvents().get(0).getPaddingStartMillis());
        if (entry.getChannel() != null) {
            broadcast.setChannelName(entry.getChannel().getTitle());
            broadcast.setChannelOTTEncrypted(entry.getChannel().getChannelShapes().get(0).isOttEncrypted());
        } else {
            // With no channel, the encryption flag stays unset and a fixed label replaces the
            // name.
            broadcast.setChannelName("Channel not available");
        }
        broadcast.setChannelId(entry.getEvents().get(0).getChannelId());
        return broadcast;
    }

    /**
     * Field pairing differs from the names: series id goes to identifier, title to code, start/end
     * to availability start/end, and image path to description.
     */
    public static Asset fromSeasonItem(Broadcast subItem) {
        Asset asset = new Asset();
        asset.setEpisodeNumber(subItem.getEpisodeNumber());
        asset.setSeasonNumber(subItem.getSeasonNumber());
        asset.setSeasonIdentifier(subItem.getSeasonId());
        asset.setIdentifier(subItem.getSeriesId());
        asset.setSeriesTitle(subItem.getSeriesTitle());
        asset.setId(subItem.getId());
        asset.setCode(subItem.getTitle());
        asset.setAvailabilityStart(subItem.getStartMillis());
        asset.setAvailabilityEnd(subItem.getEndMillis());
        asset.setDescription(subItem.getImageContentPath());
        if (subItem.getFeature() != null) {
            asset.setFeature(subItem.getFeature());
        }
        return asset;
    }
}
