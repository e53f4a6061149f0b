package com.dorvovex.tv.layout.api.model;

import com.dorvovex.tv.data.api.model.ItemList;

/**
 * The items come from ItemList. SectionListAdapter always sets them, even to an empty list.
 */
public class SectionList extends ItemList<Section> {

  /** Initializes a new instance of the SectionList class. */
  public SectionList() {}
}
