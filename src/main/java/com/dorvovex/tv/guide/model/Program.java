/*
 * Holds the fields of one program result as ProgramAdapter reads them: strings, int codes and
 * lists. Every setter stores its argument by reference and every getter returns the stored value,
 * so list changes made by a caller are visible through the Program. A key absent from the input
 * leaves its field at the Java default.
 */
package com.dorvovex.tv.guide.model;

import com.dorvovex.tv.layout.api.model.ContentRef;
import com.dorvovex.tv.util.Language;

import java.util.List;

/**
 * Represents a program result item.
 */
public class Program {

    private String identifier;
    private String title;
    private String originalTitle;
    private String country;
    private List<String> keywords;
    private List<Language> languages;
    /**
     * Filled by ProgramAdapter through JsonUtils.readIntOrNegOne; if the Rating key is absent the
     * field keeps the int default of 0.
     */
    private int rating;
    /**
     * Read the same way as rating, from the AgeRestriction key.
     */
    private int ageRestriction;
    private String summary;
    private List<String> genres;
    private List<ContentRef> images;
    /**
     * Int code from EnumMappers.parseCategory, read from the Domain key.
     */
    private int domain;
    /**
     * Int code from EnumMappers.parseEntityType, read from the Kind key.
     */
    private int kind;

    /**
     * Each entry is read by NodeAdapter from the Children array.
     */
    private List<Node> children;

    public int getAgeRestriction() {
        return ageRestriction;
    }

    public void setAgeRestriction(int ageRestriction) {
        this.ageRestriction = ageRestriction;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public String getCountry() {
        return country;
    }

    public void setImages(List<ContentRef> images) {
        this.images = images;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public int getDomain() {
        return domain;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<String> getGenres() {
        return genres;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChildren(List<Node> children) {
        this.children = children;
    }

    public List<ContentRef> getImages() {
        return images;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public int getKind() {
        return kind;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public int getRating() {
        return rating;
    }

    public List<Node> getChildren() {
        return children;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }
}
