/*
 * Holds one child node of a program: int domain and kind codes, an identifier, a season number and
 * Section children. NodeAdapter fills it; a season missing from the input stays 0.
 */
package com.dorvovex.tv.guide.model;

import com.dorvovex.tv.layout.api.model.Section;

import java.util.List;

/**
 * A child node of a program result, with its season and child sections.
 */
public class Node {

    private int domain;
    private int kind;
    private String identifier;
    private int season;

    private List<Section> children;

    public int getDomain() {
        return domain;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * The list is stored by reference, so getChildren hands back the same list the caller passed
     * in.
     */
    public void setChildren(List<Section> children) {
        this.children = children;
    }

    public List<Section> getChildren() {
        return children;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getSeason() {
        return season;
    }
}
