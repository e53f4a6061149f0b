/*
 * Plain holder of a key, a value, a rank, a label and a list of names. getNames never returns
 * null: it creates and keeps an empty list when none is set, including after setNames(null).
 */
package com.dorvovex.tv.model.content;

import java.util.ArrayList;
import java.util.List;

public class Attribute {
  private String key;
  private String value;
  private int rank;
  private List<String> names;
  private String label;

  public List<String> getNames() {
    if (names == null) {
      names = new ArrayList<>();
    }
    return names;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setNames(List<String> names) {
    this.names = names;
  }

  public String getKey() {
    return key;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public int getRank() {
    return rank;
  }
}
