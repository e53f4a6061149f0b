/*
 * Converts broadcasts, detailed programs and content items into the ProgramInfo and ChannelEntry
 * types used by ChannelPlaybackResolver. Each method allocates a new object and copies getters
 * into setters. The pairing is not always name to name, so readers must use the target fields as
 * mapped here: for example, a source title is stored with setCode and an image path with
 * setDescription. fromContentItem builds on fromVod and then adds data from the channel.
 */
package com.dorvovex.tv.app;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.DetailedContent;
import com.dorvovex.tv.content.model.MediaContent;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.detail.ProgramInfo;

public class ChannelMapper {
    /**
     * Copies only identity, timing, replay start and the encryption flag; every other ProgramInfo
     * field stays unset.
     */
    public static ProgramInfo fromChannel(Broadcast channelInfo) {
        ProgramInfo info = new ProgramInfo();
        info.setChannelId(channelInfo.getChannelId());
        info.setId(channelInfo.getId());
        info.setCode(channelInfo.getTitle());
        info.setAvailabilityStart(channelInfo.getStartMillis());
        info.setAvailabilityEnd(channelInfo.getEndMillis());
        info.setReplayServiceStartTime(channelInfo.getReplayServiceStartTime());
        info.setChannelOTTEncrypted(channelInfo.isChannelOTTEncrypted());
        info.setDescription(channelInfo.getImageContentPath());
        return info;
    }

    /**
     * Several fields change meaning. Title goes to setCode, poster id to setName, release date to
     * setTitle, country to setChannelName, description to setKind, rating to setPosition, awards
     * to setRelations, subtitle to setImageUrl and technical infos to setAwards. Code reading a
     * ProgramInfo built here must follow this mapping.
     */
    public static ProgramInfo fromProgram(DetailedContent program) {
        ProgramInfo programInfo = new ProgramInfo();
        programInfo.setId(program.getId());
        programInfo.setChannelId(program.getChannelId());
        programInfo.setCode(program.getTitle());
        programInfo.setName(program.getPosterId());
        programInfo.setDescription(program.getImageContentPath());
        programInfo.setAvailabilityStart(program.getStartMillis());
        programInfo.setAvailabilityEnd(program.getEndMillis());
        programInfo.setLanguage(program.getLanguage());
        programInfo.setTitle(program.getReleaseDate());
        programInfo.setChannelName(program.getCountry());
        programInfo.setKind(program.getDescription());
        programInfo.setPosition(program.getRating());
        programInfo.setHighlight(program.isHighlight());
        programInfo.setRelations(program.getAwards());
        programInfo.setActors(program.getActors());
        programInfo.setDirectors(program.getDirectors());
        programInfo.setGenres(program.getGenreIds());
        programInfo.setRelated(program.getSimilars());
        // The global series id goes to setSeriesIdentifier and the series id goes to
        // setIdentifier.
        programInfo.setSeriesIdentifier(program.getGlobalSeriesId());
        programInfo.setIdentifier(program.getSeriesId());
        programInfo.setHasRelatedVod(program.isRelatedVodAvailable());
        programInfo.setImageUrl(program.getSubtitle());
        programInfo.setSeasonNumber(program.getSeasonNumber());
        programInfo.setEpisodeNumber(program.getEpisodeNumber());
        programInfo.setAwards(program.getTechnicalInfos());
        programInfo.setAgeRestriction(program.getAgeRestriction());
        programInfo.setImdbIdentifier(program.getImdbIdentifier());
        programInfo.setNowReference(program.getReferencedNowAssetId());
        programInfo.setSportActors(program.getTeamsParticipant());
        programInfo.setAvailabilityStores(program.getAvailabilityStores());
        return programInfo;
    }

    /**
     * The source item is also passed to the ChannelEntry constructor, and its image path is stored
     * as the description. MovieMapper.fromMovie does the same except for the description.
     */
    public static ChannelEntry fromVod(MediaContent contentItem) {
        ChannelEntry info = new ChannelEntry(contentItem);
        info.setChannelId(contentItem.getChannelId());
        info.setId(contentItem.getId());
        info.setCode(contentItem.getTitle());
        info.setAvailabilityStart(contentItem.getStartMillis());
        info.setAvailabilityEnd(contentItem.getEndMillis());
        info.setDescription(contentItem.getImageContentPath());
        return info;
    }

    /**
     * Reuses fromVod, since a ContentItem is accepted there. It then adds the channel title, the
     * replay start and the OTT encryption flag of the channel's first shape, so the channel must
     * have at least one shape.
     */
    public static ChannelEntry fromContentItem(ContentItem contentItem, Channel channel) {
        ChannelEntry contentInfo = fromVod(contentItem);
        contentInfo.setChannelTitle(channel.getTitle());
        contentInfo.setChannelOTTEncrypted(channel.getChannelShapes().get(0).isOttEncrypted());
        contentInfo.setReplayServiceStartTime(channel.getReplayStart());
        return contentInfo;
    }
}
