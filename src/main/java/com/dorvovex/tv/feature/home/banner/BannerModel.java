/*
 * Holds one home-screen row's configuration and content. The Panel constructor copies layout,
 * identifier, limits, filters, priority, type and dependencies into fields, loaders later fill in
 * items and set position, and the view side reads them back. position works as a stage marker:
 * loaders set it to 2 once items are in, and BannerViewHolder shows items only when it is above 1
 * and the title only when it is above 0.
 */
package com.dorvovex.tv.feature.home.banner;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.layout.api.model.Dependency;
import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.layout.api.model.Panel;

import java.util.ArrayList;
import java.util.List;

public class BannerModel {
    private List<Broadcast> items;

    private String title;

    private String sectionCode;

    private int count;
    /**
     * rules and filters start as empty lists, but their setters store whatever they are given,
     * null included.
     */
    private List<Filter> rules = new ArrayList<>();

    private List<Dependency> filters = new ArrayList<>();
    private int position = 0;
    private String type;
    private int sortMode;
    private int limit;

    public BannerModel() {
    }

    /**
     * Field names differ from Panel's: title takes the layout, count the show limit, rules the
     * Filter list, sortMode the priority, limit the visibility, and filters the Dependency list.
     */
    public BannerModel(Panel panel) {
        setTitle(panel.getLayout());
        setSectionCode(panel.getIdentifier());
        setCount(panel.getShowLimit());
        setRules(panel.getFilters());
        setSortMode(panel.getPriority());
        setLimit(panel.getVisibility());
        setType(panel.getType());
        setFilters(panel.getDependencies());
    }

    public String getType() {
        return type;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFilters(List<Dependency> filters) {
        this.filters = filters;
    }

    public List<Dependency> getFilters() {
        return filters;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public void setItems(List<Broadcast> items) {
        this.items = items;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRules(List<Filter> rules) {
        this.rules = rules;
    }

    public int getCount() {
        return count;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns ids in item order, which updateItems in BaseBannerSection compares against a new
     * list to decide whether the selection moves; items must already be set, since a null list
     * fails here.
     */
    public List<String> getItemIds() {
        List<String> ids = new ArrayList<>();
        for (Broadcast broadcast : getItems()) {
            ids.add(broadcast.getId());
        }
        return ids;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public List<Broadcast> getItems() {
        return items;
    }

    public List<Filter> getRules() {
        return rules;
    }
}
