/*
 * Reads a list whose elements are each produced by ContentItemAdapter.read as a Section, bracketed
 * by reader.l() and reader.o(). The finished list is wrapped in a new SectionList through
 * setItems.
 */
package com.dorvovex.tv.json;

import b.d.c.I;

import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.layout.api.model.SectionList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SectionListAdapter extends I<SectionList> {

  private ContentItemAdapter sectionAdapter = new ContentItemAdapter();

  /** Initializes a new instance of the SectionListAdapter class. */
  public SectionListAdapter() {}

  @Override
  public void a(b.d.c.d.d_2 writer, SectionList section) throws IOException {
  }

  @Override
  public SectionList a(b.d.c.d.b_2 reader) throws IOException {
    // The SectionList gets its items only after the whole list has been read, so a failure partway
    // through propagates and no partial SectionList is returned.
    SectionList sectionList = new SectionList();
    List<Section> items = new ArrayList<Section>();
    reader.l();
    while (reader.r()) {
      Section section = sectionAdapter.read(reader);

      items.add(section);
    }
    reader.o();
    sectionList.setItems(items);
    return sectionList;
  }
}
