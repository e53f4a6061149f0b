/*
 * Plain holder for three strings, key, text and link, each null until its setter runs;
 * ScreenResponse keeps one as its header.
 */
package com.dorvovex.tv.layout.api.model;

public class Label {

  private String key;
  private String text;
  private String link;

  /** Initializes a new instance of the Label class. */
  public Label() {}

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }
}
