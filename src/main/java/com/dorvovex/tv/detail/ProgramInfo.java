/*
 * Mutable detail model for a broadcast program. It extends ChannelEntry with people, awards,
 * genres, languages, ratings, store availability and recording, download and watched state. Values
 * come in through setters and are read back through getters, and list and object references are
 * stored as passed. Several setters store into a field whose name differs from their own, so the
 * comments on those setters name the getter that returns each value. The age rating is assembled
 * field by field, and isRecordingScheduled is derived from the held BroadcastEvent.
 */
package com.dorvovex.tv.detail;

import com.dorvovex.tv.content.model.AgeRating;
import com.dorvovex.tv.content.model.Award;
import com.dorvovex.tv.content.model.DetailedContent;
import com.dorvovex.tv.content.model.Person;
import com.dorvovex.tv.content.model.SimilarItem;
import com.dorvovex.tv.content.model.TechnicalInfo;
import com.dorvovex.tv.model.content.StoreInfo;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.session.ChannelEntry;

import java.io.Serializable;
import java.util.List;

public class ProgramInfo extends ChannelEntry implements DetailedContent, Serializable {

    private AgeRating ageRestriction;
    private boolean highlight;
    private int seasonNumber;
    private int episodeNumber;
    /**
     * Plain int filled by setPosition and returned by getRating; it is separate from the AgeRating
     * held in ageRestriction.
     */
    private int rating;

    private List<Person> actors;
    private List<Award> awards;
    private String country;
    private List<Person> directors;
    private String releaseDate;
    private String description;
    private String imdbIdentifier;
    private String language;
    private List<SimilarItem> similars;
    private List<TechnicalInfo> technicalInfos;
    private List<Person> teamsParticipant;
    private String subtitle;
    private String originalLanguage;
    private String globalSeriesId;
    private String seriesId;
    private List<String> genreIds;
    private String referencedNowAssetId;
    private String channelTitle;
    private long replayServiceStartTime;
    private int state;
    /**
     * Created up front so isRecordingScheduled can read it without a null check. Passing null to
     * setRecordingEvent removes that guarantee.
     */
    private BroadcastEvent recordingEvent = new BroadcastEvent();
    private List<StoreInfo> availabilityStores;
    private String channelChargeType;
    private String genre;
    /**
     * Starts as an empty Recording, so getSeriesRecording returns non-null until
     * setSeriesRecording is given null.
     */
    private Recording seriesRecording = new Recording();
    private boolean isDownloaded;
    private boolean hasRelatedVod;
    private boolean isWatched;

    @Override
    public String getChannelTitle() {
        return channelTitle;
    }

    @Override
    public long getReplayServiceStartTime() {
        return replayServiceStartTime;
    }

    @Override
    public int getState() { return state; }

    public String getChannelChargeType() {
        return channelChargeType;
    }

    public String getGenre() {
        return genre;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public BroadcastEvent getRecordingEvent() {
        return recordingEvent;
    }

    public Recording getSeriesRecording() {
        return seriesRecording;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    /**
     * Action 2 counts as scheduled at any time; action 3 counts only after the program's start has
     * passed. Example: action 3 with a start of 1000 ms gives true at a current time of 2000 ms
     * and false at 500 ms. Any other action gives false.
     */
    public boolean isRecordingScheduled() {
        return recordingEvent.getAction() == 2 ||
                (recordingEvent.getAction() == 3 &&
                        getStartMillis() < DateUtils.currentTime());
    }

    public boolean isWatched() {
        return isWatched;
    }

    /**
     * Stores into rating, so getRating returns the last value passed here.
     */
    @Override
    public void setPosition(int value) {
        rating = value;
    }

    /**
     * Replaces the whole AgeRating, discarding any rating or system set earlier through
     * setContentPath or setAgeRatingSystem.
     */
    public void setAgeRestriction(AgeRating rating) {
        ageRestriction = rating;
    }

    public void setRecordingEvent(BroadcastEvent recordingEvent) {
        this.recordingEvent = recordingEvent;
    }

    /**
     * Stores into technicalInfos, which getTechnicalInfos returns; awards are filled through
     * setRelations.
     */
    @Override
    public void setAwards(List<TechnicalInfo> technicalInfos) {
        this.technicalInfos = technicalInfos;
    }

    @Override
    public void setHighlight(boolean isHighlight) {
        this.highlight = isHighlight;
    }

    @Override
    public String getGlobalSeriesId() {
        return globalSeriesId;
    }

    @Override
    public void setEpisodeNumber(int value) {
        episodeNumber = value;
    }

    public void setSeriesRecording(Recording seriesRecording) {
        this.seriesRecording = seriesRecording;
    }

    /**
     * Stores into awards, which getAwards returns.
     */
    @Override
    public void setRelations(List<Award> awards) {
        this.awards = awards;
    }

    @Override
    public List<Award> getAwards() {
        return awards;
    }

    @Override
    public void setSeasonNumber(int value) {
        seasonNumber = value;
    }

    @Override
    public void setGenres(List<String> ids) {
        this.genreIds = ids;
    }

    @Override
    public List<StoreInfo> getAvailabilityStores() {
        return availabilityStores;
    }

    @Override
    public void setReplayServiceStartTime(long time) {
        replayServiceStartTime = time;
    }

    /**
     * Stores into originalLanguage for getOriginalLanguage, apart from the language field that
     * setLanguage fills.
     */
    @Override
    public void setDescription2(String language) {
        this.originalLanguage = language;
    }

    @Override
    public void setDirectors(List<Person> persons) {
        this.directors = persons;
    }

    @Override
    public String getReferencedNowAssetId() {
        return referencedNowAssetId;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Stores into seriesId for getSeriesId; the global series id comes from setSeriesIdentifier.
     */
    @Override
    public void setIdentifier(String id) {
        this.seriesId = id;
    }

    /**
     * Stores into similars, which getSimilars returns.
     */
    @Override
    public void setRelated(List<SimilarItem> similars) {
        this.similars = similars;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAvailabilityStores(List<StoreInfo> storeInfo) {
        this.availabilityStores = storeInfo;
    }

    public void setDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void setHasRelatedVod(boolean hasRelatedVod) {
        this.hasRelatedVod = hasRelatedVod;
    }

    public void setWatched(boolean isWatched) {
        this.isWatched = isWatched;
    }

    @Override
    public List<Person> getDirectors() {
        return directors;
    }

    /**
     * Stores into teamsParticipant, which getTeamsParticipant returns, apart from the actors list.
     */
    @Override
    public void setSportActors(List<Person> persons) {
        this.teamsParticipant = persons;
    }

    @Override
    public String getImdbIdentifier() {
        return imdbIdentifier;
    }

    /**
     * Stores into description, which getDescription returns.
     */
    @Override
    public void setKind(String description) {
        this.description = description;
    }

    @Override
    public void setActors(List<Person> persons) {
        this.actors = persons;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public List<SimilarItem> getSimilars() {
        return similars;
    }

    public void setChannelChargeType(String channelCharge) {
        this.channelChargeType = channelCharge;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    @Override
    public List<Person> getActors() {
        return actors;
    }

    /**
     * Stores into releaseDate, which getReleaseDate returns; this class keeps the value only as
     * the release date.
     */
    @Override
    public void setTitle(String date) {
        releaseDate = date;
    }

    @Override
    public List<TechnicalInfo> getTechnicalInfos() {
        return technicalInfos;
    }

    /**
     * Stores into subtitle, which getSubtitle returns.
     */
    @Override
    public void setImageUrl(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public AgeRating getAgeRestriction() {
        return ageRestriction;
    }

    @Override
    public void setSeriesIdentifier(String id) {
        this.globalSeriesId = id;
    }

    @Override
    public int getSeasonNumber() {
        return seasonNumber;
    }

    /**
     * Stores into country, which getCountry returns; the channel title comes from setChannelTitle.
     */
    @Override
    public void setChannelName(String country) {
        this.country = country;
    }

    @Override
    public int getEpisodeNumber() {
        return episodeNumber;
    }

    /**
     * Sets the rating string on the age restriction. It creates an AgeRating when none exists yet,
     * so this method and setAgeRatingSystem fill one shared object in either order.
     */
    @Override
    public void setContentPath(String rating) {
        if (ageRestriction == null) {
            ageRestriction = new AgeRating();
        }

        ageRestriction.setRating(rating);
    }

    @Override
    public List<String> getGenreIds() {
        return genreIds;
    }

    /**
     * Uses the same lazy creation as setContentPath, so the system lands in the same AgeRating as
     * any rating already set.
     */
    public void setAgeRatingSystem(String system) {
        if (ageRestriction == null) {
            ageRestriction = new AgeRating();
        }
        ageRestriction.setSystem(system);
    }

    @Override
    public List<Person> getTeamsParticipant() {
        return teamsParticipant;
    }

    /**
     * Stores into referencedNowAssetId, which getReferencedNowAssetId returns.
     */
    @Override
    public void setNowReference(String id) {
        this.referencedNowAssetId = id;
    }

    @Override
    public String getSeriesId() {
        return seriesId;
    }

    @Override
    public void setImdbIdentifier(String identifier) {
        this.imdbIdentifier = identifier;
    }

    @Override
    public int getRating() {
        return rating;
    }

    @Override
    public void setChannelTitle(String title) {
        this.channelTitle = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getReleaseDate() {
        return releaseDate;
    }

    @Override
    public boolean isHighlight() {
        return highlight;
    }

    /**
     * Reads the flag set by setHasRelatedVod, which is false until that setter is called.
     */
    @Override
    public boolean isRelatedVodAvailable() {
        return hasRelatedVod;
    }
}
