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
     * setter call is added. Many setters carry the parser's names, not the field's, e.g. the
     * description goes through setKind and the title through setCode. The selected broadcast and
     * purchase flag are not copied and start as null and false.
     */
    public BroadcastItem(BroadcastContent content) {
        setActors(content.getActors());
        setAgeRestriction(content.getAgeRestriction());
        setAvailabilityEnd(content.getAvailabilityEnd());
        setAvailabilityStart(content.getAvailabilityStart());
        setAvailabilityStores(content.getAvailabilityStores());
        setRelations(content.getAwards());
        setBroadcasts(content.getBroadcasts());
        setChannelId(content.getChannelId());
        setChannelName(content.getCountry());
        setCurrency(content.getCurrency());
        setKind(content.getDescription());
        setDirectors(content.getDirectors());
        setDuration(content.getDuration());
        setAvailabilityEnd(content.getEndMillis());
        setEpisodeNumber(content.getEpisodeNumber());
        setGenres(content.getGenreIds());
        setSeriesIdentifier(content.getGlobalSeriesId());
        setHasRelatedVod(content.hasRelatedVod());
        setHighlight(content.isHighlight());
        setId(content.getId());
        setDescription(content.getImageContentPath());
        setImdbIdentifier(content.getImdbIdentifier());
        setLanguage(content.getLanguage());
        setLicensingEnd(content.getLicensingEnd());
        setDescription2(content.getOriginalLanguage());
        setOTTEncrypted(content.isOTTEncrypted());
        setName(content.getPosterId());
        setPrice(content.getPrice());
        setPosition(content.getRating());
        setNowReference(content.getReferencedNowAssetId());
        setRelatedBroadcastIds(content.getRelatedBroadcastIds());
        setTitle(content.getReleaseDate());
        setSDOnly(content.isSDOnly());
        setSeasonNumber(content.getSeasonNumber());
        setIdentifier(content.getSeriesId());
        setRelated(content.getSimilars());
        setAvailabilityStart(content.getStartMillis());
        setImageUrl(content.getSubtitle());
        setSportActors(content.getTeamsParticipant());
        setAwards(content.getTechnicalInfos());
        setCode(content.getTitle());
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
