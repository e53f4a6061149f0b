/*
 * Holds one content reference as read by ContentRefAdapter: an id and a path as text, plus three
 * int codes produced by EnumMappers from the Domain, Kind and Role text. It implements
 * Serializable, so instances can go through Java serialization.
 */
package com.dorvovex.tv.layout.api.model;

import java.io.Serializable;

public class ContentRef implements Serializable {

  private String id;
  private String contentPath;
  private int domainType;
  private int kind;
  private int role;

  /** Initializes a new instance of the ContentRef class. */
  public ContentRef() {}

  public String getContentPath() {
    return contentPath;
  }

  public int getRole() {
    return role;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setContentPath(String contentPath) {
    this.contentPath = contentPath;
  }

  public void setDomainType(int domainType) {
    this.domainType = domainType;
  }

  public void setKind(int kind) {
    this.kind = kind;
  }

  public void setRole(int role) {
    this.role = role;
  }
}
