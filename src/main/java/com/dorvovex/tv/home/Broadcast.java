/*
 * Holds one schedule or catalog item as a serializable value object made up mostly of plain
 * getters and setters. Three constructors fill it. The no-argument one sets defaults and creates
 * fresh recording holders. The copy constructor copies a fixed subset of fields from another
 * Broadcast. The Section constructor maps a layout section's values onto that same subset. clone
 * gives a shallow copy, and PURCHASE_ID_DESC orders instances by purchaseId from highest to lowest
 * string value.
 */
package com.dorvovex.tv.home;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.content.model.Person;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.feature.recording.Recording;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Broadcast implements Serializable, Cloneable {
    /**
     * Shared comparator that sorts by purchaseId in descending string order, so "B" comes before
     * "A". Every item it compares needs a non-null purchaseId.
     */
    public static Comparator<Broadcast> PURCHASE_ID_DESC = new PurchaseIdComparator();
    /**
     * Null until a setter or a constructor stores a list. getAvailabilitiesSvod replaces null with
     * an empty list on first read, so reads never see null even after setAvailabilitiesSvod(null).
     */
    private List<String> availabilitiesSvod;
    /**
     * Reset to 0 by the no-argument constructor. Neither the copy constructor nor the Section
     * constructor carries it over.
     */
    private int availability;
    private int awardsCount;
    /**
     * Starts at -1 through the no-argument constructor rather than the int default of 0. Both
     * other constructors then overwrite it: the copy constructor with the source's rating, the
     * Section constructor with the section's index.
     */
    private int rating;
    private int channelId;
    private String seasonId;
    private String seriesId;
    private int domainType;
    /**
     * Stored as a long, like startMillis. Both constructors copy it, with the Section constructor
     * taking it from getExpiresAt.
     */
    private long endMillis;
    private List<Filter> visibilities;
    private boolean isChannelOTTEncrypted;
    private String firstName;
    private String lastName;
    private List<LocalizedTitle> genres;
    private int kind;
    private String id;
    private String imageContentPath;
    private String purchaseId;
    /**
     * Neither this field nor paddingStartMillis is copied by either constructor, so a copy starts
     * at 0 for both.
     */
    private long paddingEndMillis;
    private long paddingStartMillis;
    private String target;
    private int episodeNumber;
    private String programId;
    /**
     * Only changed through its setter and not copied by either constructor.
     */
    private long replayServiceStartTime;
    private String radioChannelId;
    private List<Person> teamsParticipant;
    private int seasonNumber;
    private long startMillis;
    private String title;
    private String releaseDate;
    private List<Track> feature;
    private int purchaseType;
    private String country;
    private boolean isDownloaded;
    private String imagePosterContentPath;
    private String channelName;
    private boolean onlyOnTv;
    private boolean isHeader;
    private boolean isWatched;
    /**
     * Shared by reference when set. clone makes the copy point at the same list.
     */
    private List<String> relatedBrodcastId;
    private BroadcastEvent recordingEvent;
    private RecordingSchedule recording;
    /**
     * Together with recording and recordingEvent, created fresh by the no-argument constructor, so
     * the getters return non-null objects unless a setter stores null. A clone shares all three
     * objects with the original.
     */
    private Recording uiRecording;

    private String seriesTitle;
    private Language language;
    private List<ContentItem> relatedSportBroadcast;

    /**
     * Not copied by either constructor, so a copy starts with null.
     */
    private String selectedBroadcastId;

    /**
     * Every other constructor calls this first, so each instance starts with rating -1,
     * availability 0 and its own three new recording objects.
     */
    public Broadcast(){
        this.rating = -1;
        this.uiRecording = new Recording();
        this.recording = new RecordingSchedule();
        this.recordingEvent = new BroadcastEvent();
        this.availability = 0;
    }

    /**
     * Copies id, title, both times, program and channel ids, domain type, kind, country, rating,
     * visibilities, target, awards count, both image paths, SVOD availabilities, release date,
     * both names and language. Lists are shared, not duplicated. Reading the source's SVOD list
     * turns a null into an empty list on the source as well. Purchase data, padding, series and
     * episode fields, flags and the source's recording objects are not carried over; the copy
     * keeps the fresh recording objects from this().
     */
    public Broadcast(Broadcast item) {
        this();
        setId(item.getId());
        setTitle(item.getTitle());
        setStartMillis(item.getStartMillis());
        setEndMillis(item.getEndMillis());
        setProgramId(item.getProgramId());
        setChannelId(item.getChannelId());
        setDomainType(item.getDomainType());
        setKind(item.getKind());
        setCountry(item.getCountry());
        setRating(item.getRating());
        setVisibilities(item.getVisibilities());
        setTarget(item.getTarget());
        setAwardsCount(item.getAwardsCount());
        setImageContentPath(item.getImageContentPath());
        setImagePosterContentPath(item.getImagePosterContentPath());
        setAvailabilitiesSvod(item.getAvailabilitiesSvod());
        setReleaseDate(item.getReleaseDate());
        setFirstName(item.getFirstName());
        setLastName(item.getLastName());
        setLanguage(item.getLanguage());
    }

    /**
     * Maps section values onto the same fields the copy constructor fills, one to one. For
     * example, a section with position 3, page size 20, total count 57 and index 1 gives channelId
     * 3, domainType 20, kind 57 and rating 1. The updated-at and expires-at values become
     * startMillis and endMillis, and the image URL becomes programId.
     */
    public Broadcast(Section banner) {
        this();
        setId(banner.getIdentifier());
        setTitle(banner.getSubtitle());
        setStartMillis(banner.getUpdatedAt());
        setEndMillis(banner.getExpiresAt());
        setProgramId(banner.getImageUrl());
        setChannelId(banner.getPosition());
        setDomainType(banner.getPageSize());
        setKind(banner.getTotalCount());
        setCountry(banner.getTemplate());
        setRating(banner.getIndex());
        setVisibilities(banner.getItems());
        setTarget(banner.getCaption());
        setAwardsCount(banner.getCount());
        setImageContentPath(banner.getLabel());
        setImagePosterContentPath(banner.getLink());
        setAvailabilitiesSvod(banner.getLabels());
        setReleaseDate(banner.getBadge());
        setFirstName(banner.getColor());
        setLastName(banner.getIcon());

        //Add LANGUAGE support
        if (banner.getTags() != null && !banner.getTags().isEmpty()) {
            setLanguage(Language.findByName(banner.getTags().get(0)));
        }


    }

    /**
     * Lazily creates the list and stores it, so this getter modifies the object on first call.
     */
    public List<String> getAvailabilitiesSvod() {
        if (availabilitiesSvod == null) {
            availabilitiesSvod = new ArrayList<>();
        }
        return availabilitiesSvod;
    }

    public int getAvailability() {
        return availability;
    }

    public int getAwardsCount() {
        return awardsCount;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getDomainType() {
        return domainType;
    }

    public List<Track> getFeature() {
        return feature;
    }

    public String getFirstName() {
        return firstName;
    }

    public List<LocalizedTitle> getGenres() {
        return genres;
    }

    public String getImagePosterContentPath() {
        return imagePosterContentPath;
    }

    public int getKind() {
        return kind;
    }

    public String getLastName() {
        return lastName;
    }

    public long getPaddingEndMillis() {
        return paddingEndMillis;
    }

    public long getPaddingStartMillis() {
        return paddingStartMillis;
    }

    public String getProgramId() {
        return programId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }


    public int getPurchaseType() {
        return purchaseType;
    }

    public String getRadioChannelId() {
        return radioChannelId;
    }

    public RecordingSchedule getRecording() {
        return recording;
    }

    public BroadcastEvent getRecordingEvent() {
        return recordingEvent;
    }

    public List<String> getRelatedBrodcastId() {
        return relatedBrodcastId;
    }

    public List<ContentItem> getRelatedSportBroadcast() {
        return relatedSportBroadcast;
    }

    public long getReplayServiceStartTime() {
        return replayServiceStartTime;
    }

    public long getEndMillis() {
        return this.endMillis;
    }

    public void setAvailability(int value) {
        this.availability = value;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public void setRecording(RecordingSchedule recording) {
        this.recording = recording;
    }

    public void setRecordingEvent(BroadcastEvent recordingEvent) {
        this.recordingEvent = recordingEvent;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setUiRecording(Recording uiRecording) {
        this.uiRecording = uiRecording;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Accepts null. The next getAvailabilitiesSvod call then replaces it with an empty list.
     */
    public void setAvailabilitiesSvod(List<String> availabilitiesSvod) {
        this.availabilitiesSvod = availabilitiesSvod;
    }

    public void setChannelOTTEncrypted(boolean channelOTTEncrypted) {
        isChannelOTTEncrypted = channelOTTEncrypted;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setAwardsCount(int awardsCount) {
        this.awardsCount = awardsCount;
    }

    public void setPaddingEndMillis(long paddingEndMillis) {
        this.paddingEndMillis = paddingEndMillis;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFeature(List<Track> feature) {
        this.feature = feature;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public String getSelectedBroadcastId() {
        return selectedBroadcastId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setPaddingStartMillis(long paddingStartMillis) {
        this.paddingStartMillis = paddingStartMillis;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGenres(List<LocalizedTitle> genres) {
        this.genres = genres;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getSeriesTitle(){
        return this.seriesTitle;
    }

    /**
     * Shallow copy method
     **/

    @Override
    public Broadcast clone() {
        // Copies every field value into a new object, so lists and recording objects are shared
        // between the two: adding to the clone's genres also changes the original's. If
        // super.clone throws, the stack trace is printed and a default Broadcast with none of the
        // fields copied is returned instead.
        Broadcast newObj = null;

        try {
            newObj = (Broadcast) super.clone();
        } catch (CloneNotSupportedException ex) {
            newObj = new Broadcast();
            ex.printStackTrace();
        }
        return newObj;
    }


    public void setDomainType(int domainType) {
        this.domainType = domainType;
    }

    public void setReplayServiceStartTime(long replayServiceStartTime) {
        this.replayServiceStartTime = replayServiceStartTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRelatedBrodcastId(List<String> relatedBrodcastId) {
        this.relatedBrodcastId = relatedBrodcastId;
    }

    public void setOnlyOnTv(boolean onlyOnTv) {
        this.onlyOnTv = onlyOnTv;
    }

    public String getTarget() {
        return target;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public void setImageContentPath(String imageContentPath) {
        this.imageContentPath = imageContentPath;
    }

    /**
     * Stores the given list as relatedSportBroadcast by reference.
     */
    public void setRelatedSportBroadcast(List<ContentItem> bcatids) {
        this.relatedSportBroadcast = bcatids;
    }

    public void setWatched(boolean watched) {
        this.isWatched = watched;
    }

    public Recording getUiRecording() {
        return uiRecording;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setImagePosterContentPath(String imagePosterContentPath) {
        this.imagePosterContentPath = imagePosterContentPath;
    }

    public void setTeamsParticipant(List<Person> teamsParticipant) {
        this.teamsParticipant = teamsParticipant;
    }


    public List<Filter> getVisibilities() {
        return visibilities;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setVisibilities(List<Filter> visibilities) {
        this.visibilities = visibilities;
    }

    public boolean isChannelOTTEncrypted() {
        return isChannelOTTEncrypted;
    }

    public String getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public Language getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setRadioChannelId(String radioChannelId) {
        this.radioChannelId = radioChannelId;
    }

    public boolean isOnlyOnTv() {
        return onlyOnTv;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public boolean isWatched() {
        return isWatched;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setSelectedBroadcastId(String selectedBroadcastId) {
        this.selectedBroadcastId = selectedBroadcastId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesTitle(String parentTitle) {
        this.seriesTitle = parentTitle;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getRating() {
        return rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getImageContentPath() {
        return imageContentPath;
    }

    public long getStartMillis() {
        return startMillis;
    }
}
