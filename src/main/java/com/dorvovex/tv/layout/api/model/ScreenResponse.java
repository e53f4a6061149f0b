/*
 * Holds the result of a screen request: text about the screen, its panels, a list of content
 * references, a header label and a page count. It is a mutable holder whose setters store what
 * they receive without copying or checks.
 */
package com.dorvovex.tv.layout.api.model;

import java.util.ArrayList;
import java.util.List;

public class ScreenResponse {

  private String screenId;
  private String layout;
  private String name;
  /**
   * panels starts as an empty list, but domains and header start null and stay null until their
   * setters run, so readers must handle null for those two.
   */
  private List<Panel> panels = new ArrayList<>();
  private String version;
  private List<ContentRef> domains;
  private Label header;
  private int pageCount;

  /** Initializes a new instance of the ScreenResponse class. */
  public ScreenResponse() {}

  public String getScreenId() {
    return screenId;
  }

  public String getLayout() {
    return layout;
  }

  public String getName() {
    return name;
  }

  public List<Panel> getPanels() {
    return panels;
  }

  public String getVersion() {
    return version;
  }

  public List<ContentRef> getDomains() {
    return domains;
  }

  public Label getHeader() {
    return header;
  }

  public int getPageCount() {
    return pageCount;
  }

  public void setScreenId(String screenId) {
    this.screenId = screenId;
  }

  public void setLayout(String layout) {
    this.layout = layout;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPanels(List<Panel> panels) {
    this.panels = panels;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public void setDomains(List<ContentRef> domains) {
    this.domains = domains;
  }

  public void setHeader(Label header) {
    this.header = header;
  }

  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }
}
