package com.dorvovex.tv.guide;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.feature.recording.Recording;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This is passed into SeriesDetailFragment through a Bundle as a Serializable, so every field type
 * has to serialize as well.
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
    /**
     * Genres, seasons and the recording start non-null, but their setters accept any value,
     * including null.
     */
    private List<LocalizedTitle> genres = new ArrayList<>();
    private List<Season> seasonList = new ArrayList<>();
    private Recording seriesRecording = new Recording();
    private boolean hasData;

    public String y() {
        return imageContentPath;
    }

    public int q() {
        return rating;
    }

    public String F() {
        return summary;
    }

    public String g() {
        return imdbIdentifier;
    }

    public int k() {
        return ageRestriction;
    }

    public String getCountry() {
        return country;
    }

    public String A() {
        return channelLanguage;
    }

    public String getId() {
        return id;
    }

    public List<LocalizedTitle> B() {
        return genres;
    }

    public List<Language> C() {
        return languages;
    }

    public String getTitle() {
        return title;
    }

    public List<Season> D() {
        return seasonList;
    }

    public Recording E() {
        return seriesRecording;
    }

    public void e(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public void a(Recording recording) {
        this.seriesRecording = recording;
    }

    public void d(int rate) {
        this.rating = rate;
    }

    public void f(String description) {
        this.summary = description;
    }

    public void c(int kind) {
        this.kind = kind;
    }

    public void b(int domain) {
        this.domain = domain;
    }

    public void a(int ageRestrict) {
        this.ageRestriction = ageRestrict;
    }

    public void g(String title) {
        this.title = title;
    }

    public void a(String channelLanguage) {
        this.channelLanguage = channelLanguage;
    }

    public void b(List<String> keywordsCsv) {
        this.keywords = keywordsCsv;
    }

    public void c(String id) {
        this.id = id;
    }

    public void b(String countryCode) {
        this.country = countryCode;
    }

    public void c(List<Language> languages) {
        this.languages = languages;
    }

    public void d(String url) {
        this.imageContentPath = url;
    }

    public void d(List<Season> seasons) {
        this.seasonList = seasons;
    }

    public void a(List<LocalizedTitle> genres) {
        this.genres = genres;
    }

    /**
     * This stores the flag that G() returns. SeriesDetailFragment clears it when the view is
     * created and sets it in showProgress.
     */
    public void a(boolean partial) {
        this.hasData = partial;
    }

    /**
     * TabViewHolder.bind fills the season tabs only while this is true.
     */
    public boolean G() {
        return hasData;
    }
}
