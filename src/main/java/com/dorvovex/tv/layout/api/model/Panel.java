/*
 * Holds one panel as built by PanelAdapter: identifier and text fields, three int values, and
 * child lists of sections, filters and dependencies. Setters store whatever they receive without
 * checks, so the fields hold exactly what the adapter passed, including the codes from its
 * orientation and kind mapping.
 */
package com.dorvovex.tv.layout.api.model;

import java.util.ArrayList;
import java.util.List;

public class Panel {

  private String identifier;
  private String title;
  /**
   * The three lists start empty, so their getters return a list before any setter runs. Setters
   * keep the passed list itself rather than a copy, so later changes to that list show here, and
   * passing null makes the getter return null.
   */
  private List<Section> sections = new ArrayList<>();
  private List<Filter> filters = new ArrayList<>();
  private List<Dependency> dependencies = new ArrayList<>();
  /**
   * PanelAdapter sets priority from parseOrientation (0 to 3) and visibility from parseKind (0 to
   * 2). A value of 0 means either the text matched no case or the key never appeared.
   */
  private int priority;
  private int visibility;
  private String type;

  private int showLimit;
  private String layout;

  /** Initializes a new instance of the Panel class. */
  public Panel() {}

  public String getIdentifier() {
    return identifier;
  }

  public String getTitle() {
    return title;
  }

  public int getPriority() {
    return priority;
  }

  public int getVisibility() {
    return visibility;
  }

  public List<Section> getSections() {
    return sections;
  }

  public List<Filter> getFilters() {
    return filters;
  }

  public List<Dependency> getDependencies() {
    return dependencies;
  }

  public String getType() {
    return type;
  }

  public int getShowLimit() {
    return showLimit;
  }

  public String getLayout() {
    return layout;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setSections(List<Section> sections) {
    this.sections = sections;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setFilters(List<Filter> filters) {
    this.filters = filters;
  }

  public void setDependencies(List<Dependency> dependencies) {
    this.dependencies = dependencies;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setVisibility(int visibility) {
    this.visibility = visibility;
  }

  public void setShowLimit(int showLimit) {
    this.showLimit = showLimit;
  }

  public void setLayout(String layout) {
    this.layout = layout;
  }
}
