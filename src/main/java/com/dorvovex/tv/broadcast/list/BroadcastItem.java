package com.dorvovex.tv.broadcast.list;

import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.detail.ProgramInfo;

/**
 * Detail item wrapping BroadcastContent together with the broadcast chosen for display and whether
 * it was purchased.
 */
public class BroadcastItem extends BroadcastContent {

    private ProgramInfo broadcastSelected;
    private boolean isPurchased;

    /**
     * Copies each field one by one. A field added to BroadcastContent is lost here until its
     * setter call is added. Some setters take a differently named getter, e.g. genres from
     * getGenreIds. The selected broadcast and purchase flag are not copied and start as null and
     * false.
     */
    public BroadcastItem(BroadcastContent content) {
        setActors(content.getActors());
        setAgeRestriction(content.getAgeRestriction());
        setAvailabilityEnd(content.getAvailabilityEnd());
        setAvailabilityStart(content.getAvailabilityStart());
        setAvailabilityStores(content.getAvailabilityStores());
        setAwards(content.getAwards());
        setBroadcasts(content.getBroadcasts());
        setChannelId(content.getChannelId());
        setCountry(content.getCountry());
        setCurrency(content.getCurrency());
        setDescription(content.getDescription());
        setDirectors(content.getDirectors());
        setDuration(content.getDuration());
        setEndMillis(content.getEndMillis());
        setEpisodeNumber(content.getEpisodeNumber());
        setGenres(content.getGenreIds());
        setGlobalSeriesId(content.getGlobalSeriesId());
        setHasRelatedVod(content.hasRelatedVod());
        setHighlight(content.isHighlight());
        setId(content.getId());
        setImageContentPath(content.getImageContentPath());
        setImdbIdentifier(content.getImdbIdentifier());
        setLanguage(content.getLanguage());
        setLicensingEnd(content.getLicensingEnd());
        setOriginalLanguage(content.getOriginalLanguage());
        setOTTEncrypted(content.isOTTEncrypted());
        setPosterId(content.getPosterId());
        setPrice(content.getPrice());
        setRating(content.getRating());
        setNowReference(content.getReferencedNowAssetId());
        setRelatedBroadcastIds(content.getRelatedBroadcastIds());
        setReleaseDate(content.getReleaseDate());
        setSDOnly(content.isSDOnly());
        setSeasonNumber(content.getSeasonNumber());
        setSeriesId(content.getSeriesId());
        setRelated(content.getSimilars());
        setStartMillis(content.getStartMillis());
        setSubtitle(content.getSubtitle());
        setTeamsParticipant(content.getTeamsParticipant());
        setTechnicalInfos(content.getTechnicalInfos());
        setTitle(content.getTitle());
    }


    /**
     * Null until setBroadcast is called, yet the presenter dereferences it without checks, so it
     * must be set before binding.
     */
    ProgramInfo getBroadcast() {
        return broadcastSelected;
    }

    boolean isPurchased() {
        return isPurchased;
    }


    public void setBroadcast(ProgramInfo broadcast) {
        this.broadcastSelected = broadcast;
    }


    public void setPurchased(boolean purchased) {
        isPurchased = purchased;
    }

}
