/*
 * Bean holding a series' metadata, seasons and series recording, with no logic beyond the hasData
 * flag. SeriesDetailFragment passes it through its argument Bundle with putSerializable and hands
 * it to SeriesDetailAdapter. The genre list, season list and recording start as new objects, so
 * their getters return non-null until a setter stores null. Getters return the stored references,
 * not copies, so changes made through a returned list show in the series.
 */
package com.dorvovex.tv.guide;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.feature.recording.Recording;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable because it travels inside the fragment's argument Bundle; Java serialization then
 * also writes the list elements and the Recording it holds.
 */
public class Series implements Serializable {
    private String id;
    private String channelLanguage;
    private String country;
    private String title;
    private String originalTitle;
    private String imdbIdentifier;
    private int ageRestriction;
    private int kind;
    private String imageContentPath;
    private int rating;
    private List<Language> languages;
    private String summary;
    private int domain;
    private List<String> keywords;
    private List<LocalizedTitle> genres = new ArrayList<>();
    private List<Season> seasonList = new ArrayList<>();
    private Recording seriesRecording = new Recording();
    /**
     * False until setHasData(true); TabViewHolder.bind reads it through hasData().
     */
    private boolean hasData;

    public String getImageContentPath() {
        return imageContentPath;
    }

    public int getRating() {
        return rating;
    }

    public String getSummary() {
        return summary;
    }

    public String getImdbIdentifier() {
        return imdbIdentifier;
    }

    public int getAgeRestriction() {
        return ageRestriction;
    }

    public String getCountry() {
        return country;
    }

    public String getChannelLanguage() {
        return channelLanguage;
    }

    public String getId() {
        return id;
    }

    public List<LocalizedTitle> getGenres() {
        return genres;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list; callers that add or remove seasons change this series.
     */
    public List<Season> getSeasons() {
        return seasonList;
    }

    public Recording getSeriesRecording() {
        return seriesRecording;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    /**
     * Replaces the default empty Recording; passing null makes getSeriesRecording return null.
     */
    public void setSeriesRecording(Recording recording) {
        this.seriesRecording = recording;
    }

    public void setRating(int rate) {
        this.rating = rate;
    }

    public void setSummary(String description) {
        this.summary = description;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public void setAgeRestriction(int ageRestrict) {
        this.ageRestriction = ageRestrict;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannelLanguage(String channelLanguage) {
        this.channelLanguage = channelLanguage;
    }

    public void setKeywords(List<String> keywordsCsv) {
        this.keywords = keywordsCsv;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCountry(String countryCode) {
        this.country = countryCode;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    public void setImageContentPath(String url) {
        this.imageContentPath = url;
    }

    /**
     * Replaces the list object itself, so a list obtained earlier from getSeasons no longer
     * reflects the series.
     */
    public void setSeasonList(List<Season> seasons) {
        this.seasonList = seasons;
    }

    public void setGenres(List<LocalizedTitle> genres) {
        this.genres = genres;
    }

    /**
     * This stores the flag that hasData() returns. SeriesDetailFragment clears it when the view is
     * created and sets it in showProgress.
     */
    public void setHasData(boolean partial) {
        this.hasData = partial;
    }

    /**
     * TabViewHolder.bind fills its tabs and registers its attach listener only when this is true;
     * when false it leaves the tab view's items untouched.
     */
    public boolean hasData() {
        return hasData;
    }
}
