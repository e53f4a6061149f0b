/*
 * Full content record: ContentItem plus credits, ratings, series numbering, genres, awards and
 * store availability. It implements the parser sink interfaces, so parsers fill it through setters
 * whose names often differ from the fields they set. Getters read those fields, so each setter's
 * target field decides which getter returns its value.
 */
package com.dorvovex.tv.content.model;

import com.dorvovex.tv.data.api.model.ContentSink;
import com.dorvovex.tv.schedule.json.ProgramDetailsSink;
import com.dorvovex.tv.model.content.StoreInfo;

import java.io.Serializable;
import java.util.List;

public class ContentDetail extends ContentItem implements DetailedContent, ProgramDetailsSink, ContentSink, Serializable {
    private String country;
    private List<String> genreIds;
    private String description;
    private String imdbIdentifier;
    private List<Person> directors;
    private List<Person> teamsParticipant;
    private List<Person> actors;
    private List<TechnicalInfo> technicalInfos;
    private AgeRating ageRestriction;
    private List<SimilarItem> similars;
    private List<Award> awards;
    private String language;
    private String seriesId;
    private String referencedNowAssetId;
    private String releaseDate;
    private int seasonNumber;
    private int episodeNumber;
    private String globalSeriesId;
    private boolean hasRelatedVod;
    private String subtitle;
    private int rating;
    private boolean isSDOnly;
    private boolean highlight;
    private boolean isOTTEncrypted;
    private String originalLanguage;
    private List<StoreInfo> availabilityStores;

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public boolean hasRelatedVod() {
        return hasRelatedVod;
    }

    public boolean isOTTEncrypted() {
        return isOTTEncrypted;
    }

    public boolean isSDOnly() {
        return isSDOnly;
    }

    @Override
    public void setPosition(int position) {
        // The position value is what getRating returns; no other setter writes rating.
        rating = position;
    }

    public void setAgeRestriction(AgeRating ageRestriction) {
        this.ageRestriction = ageRestriction;
    }

    @Override
    public void setAwards(List<TechnicalInfo> awards) {
        // The list passed as awards is stored as technicalInfos and returned by getTechnicalInfos;
        // Award objects come in through setRelations instead.
        this.technicalInfos = awards;
    }

    @Override
    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    @Override
    public String getGlobalSeriesId() {
        return globalSeriesId;
    }

    @Override
    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    @Override
    public void setRelations(List<Award> awards) {
        // Fills the awards list that getAwards returns.
        this.awards = awards;
    }

    @Override
    public List<Award> getAwards() {
        return awards;
    }

    @Override
    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    @Override
    public void setGenres(List<String> genreIds) {
        this.genreIds = genreIds;
    }

    @Override
    public List<StoreInfo> getAvailabilityStores() {
        return availabilityStores;
    }

    @Override
    public String getReferencedNowAssetId() {
        return referencedNowAssetId;
    }

    @Override
    public void setNowReference(String nowId) {
        this.referencedNowAssetId = nowId;
    }

    @Override
    public void setDescription2(String description) {
        // Stores the value as originalLanguage, which getOriginalLanguage returns.
        this.originalLanguage = description;
    }

    @Override
    public void setDirectors(List<Person> directors) {
        this.directors = directors;
    }

    @Override
    public List<SimilarItem> getSimilars() {
        return similars;
    }

    @Override
    public void setRelated(List<SimilarItem> related) {
        this.similars = related;
    }

    @Override
    public void setIdentifier(String id) {
        // The value becomes seriesId, while setSeriesIdentifier fills globalSeriesId; the two ids
        // are kept apart.
        seriesId = id;
    }

    @Override
    public void setImdbIdentifier(String imdbId) {
        imdbIdentifier = imdbId;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public List<Person> getDirectors() {
        return directors;
    }

    @Override
    public void setKind(String description) {
        // Fills the description field read by getDescription. ContentItem's setDescription, which
        // this class does not override, writes imageContentPath instead.
        this.description = description;
    }

    @Override
    public void setActors(List<Person> actors) {
        this.actors = actors;
    }

    public void setHasRelatedVod(boolean hasRelatedVod) {
        this.hasRelatedVod = hasRelatedVod;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public void setLanguage(String language) {
        // Overrides ContentItem's setter without calling it, so for a ContentDetail the language
        // lives only in this class's field.
        this.language = language;
    }

    @Override
    public void setTitle(String title) {
        // The title argument becomes releaseDate; the inherited getTitle is filled only by
        // setCode.
        releaseDate = title;
    }

    @Override
    public List<Person> getActors() {
        return actors;
    }

    public void setOTTEncrypted(boolean encrypted) {
        isOTTEncrypted = encrypted;
    }

    @Override
    public void setSportActors(List<Person> list) {
        // Fills teamsParticipant, which getTeamsParticipant returns.
        teamsParticipant = list;
    }

    public void setAvailabilityStores(List<StoreInfo> stores) {
        this.availabilityStores = stores;
    }

    public void setSDOnly(boolean isSDOnly) {
        this.isSDOnly = isSDOnly;
    }

    @Override
    public void setSeriesIdentifier(String seriesIdentifier) {
        // Fills globalSeriesId, which getGlobalSeriesId returns.
        this.globalSeriesId = seriesIdentifier;
    }

    @Override
    public List<TechnicalInfo> getTechnicalInfos() {
        return technicalInfos;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        // The image URL is kept as subtitle and returned by getSubtitle.
        this.subtitle = imageUrl;
    }

    @Override
    public AgeRating getAgeRestriction() {
        return ageRestriction;
    }

    @Override
    public int getSeasonNumber() {
        return seasonNumber;
    }

    @Override
    public void setChannelName(String channelName) {
        // The channel name is stored as country and returned by getCountry.
        this.country = channelName;
    }

    @Override
    public int getEpisodeNumber() {
        return episodeNumber;
    }

    @Override
    public void setContentPath(String contentPath) {
        // Creates the AgeRating on first use, so setContentPath and setGenre may arrive in either
        // order and still fill one shared instance; this method sets its rating.
        if (null == ageRestriction)
            ageRestriction = new AgeRating();
        ageRestriction.setRating(contentPath);
    }

    @Override
    public List<String> getGenreIds() {
        return genreIds;
    }

    @Override
    public void setGenre(String rating) {
        if (null == ageRestriction)
            ageRestriction = new AgeRating();
        // Sets the system of that same AgeRating; a null or empty value makes getRatingSystem fall
        // back to its default.
        ageRestriction.setSystem(rating);
    }

    @Override
    public List<Person> getTeamsParticipant() {
        return teamsParticipant;
    }

    @Override
    public String getSeriesId() {
        return seriesId;
    }

    @Override
    public String getImdbIdentifier() {
        return imdbIdentifier;
    }

    @Override
    public int getRating() {
        return rating;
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

    @Override
    public boolean isRelatedVodAvailable() {
        // Returns the same flag as hasRelatedVod(), under the DetailedContent name.
        return hasRelatedVod;
    }
}
