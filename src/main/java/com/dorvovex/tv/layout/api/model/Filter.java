/*
 * Serializable pair of a text value and an int code, used as the element type of Panel's filters
 * list and Section's items list.
 */
package com.dorvovex.tv.layout.api.model;

import java.io.Serializable;

public class Filter implements Serializable {

  private String value;
  private int filter;

  /** Initializes a new instance of the Filter class. */
  public Filter() {}

  public int getFilter() {
    return filter;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setFilter(int filter) {
    this.filter = filter;
  }
}
