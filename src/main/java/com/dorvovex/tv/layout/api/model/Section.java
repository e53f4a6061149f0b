/*
 * Holds one section entry, the element type of SectionList and of Panel's sections. It carries
 * display strings, int and long values, and several string and Filter lists. Most fields start at
 * Java defaults; the exceptions are index, which starts at -1, and the keywords and labels lists,
 * which start empty and have no setters. Setters store their arguments as given, with no checks or
 * copying.
 */
package com.dorvovex.tv.layout.api.model;

import java.util.ArrayList;
import java.util.List;

public class Section {

  private String identifier;
  private String imageUrl;
  private String thumbnail;
  private String description;
  private String subtitle;
  private String caption;
  private String link;
  private String icon;
  private int weight;
  private String badge;
  private String color;
  /**
   * Both are longs that start at 0, and this class attaches no unit to them.
   */
  private long updatedAt;
  private long expiresAt;
  private int totalCount;
  private int pageSize;
  /**
   * tags, items and genres start null and stay null until their setters run, so code that reads
   * them must handle null.
   */
  private List<String> tags;
  private String label;
  private int position;
  /**
   * Because index starts at -1, a Section whose index was never set can be told apart from one
   * explicitly set to 0.
   */
  private int index = -1;
  private List<Filter> items;
  private int count;
  private int rank;
  private String template;
  private List<String> genres;
  private boolean enabled;
  /**
   * keywords has no setter, so the only way to change it is to modify the list returned by
   * getKeywords.
   */
  private List<String> keywords = new ArrayList<>();
  /**
   * The labels reference is final and starts empty, so every getLabels call returns the same list,
   * and additions made through that list are kept.
   */
  private final List<String> labels = new ArrayList<>();

  /** Initializes a new instance of the Section class. */
  public Section() {}

  public String getLink() {
    return link;
  }

  public int getIndex() {
    return index;
  }

  public String getIcon() {
    return icon;
  }

  public int getWeight() {
    return weight;
  }

  public String getBadge() {
    return badge;
  }

  public String getColor() {
    return color;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public long getExpiresAt() {
    return expiresAt;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public int getPageSize() {
    return pageSize;
  }

  public List<String> getTags() {
    return tags;
  }

  public String getLabel() {
    return label;
  }

  public String getIdentifier() {
    return identifier;
  }

  public String getDescription() {
    return description;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public List<Filter> getItems() {
    return items;
  }

  public int getPosition() {
    return position;
  }

  public String getTemplate() {
    return template;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public String getCaption() {
    return caption;
  }

  public int getRank() {
    return rank;
  }

  public int getCount() {
    return count;
  }

  public List<String> getKeywords() {
    return keywords;
  }

  public List<String> getGenres() {
    return genres;
  }

  /**
   * Returns false until setEnabled(true) is called.
   */
  public boolean isEnabled() {
    return enabled;
  }

  public List<String> getLabels() {
    return labels;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setItems(List<Filter> items) {
    this.items = items;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  /**
   * Accepts any int, including -1, which makes the section look unset again.
   */
  public void setIndex(int index) {
    this.index = index;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setExpiresAt(long expiresAt) {
    this.expiresAt = expiresAt;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setBadge(String badge) {
    this.badge = badge;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setGenres(List<String> genres) {
    this.genres = genres;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
