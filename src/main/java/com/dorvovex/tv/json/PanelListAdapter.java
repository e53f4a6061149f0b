/*
 * Reads a list of Panel objects between reader.l() and reader.o(), handing each element to one
 * shared PanelAdapter and keeping the order they were read in. Writing throws
 * UnsupportedOperationException.
 */
package com.dorvovex.tv.json;

import b.d.c.I;

import com.dorvovex.tv.layout.api.model.Panel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PanelListAdapter extends I<List<Panel>> {

  /**
   * One PanelAdapter, and through it one set of helper adapters, serves every element of every
   * list this instance reads.
   */
  private PanelAdapter panelAdapter = new PanelAdapter();

  /** Initializes a new instance of the PanelListAdapter class. */
  public PanelListAdapter() {}

  @Override
  public void a(b.d.c.d.d_2 writer, List<Panel> panel) throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<Panel> a(b.d.c.d.b_2 reader) throws IOException {
    List<Panel> items = new ArrayList<Panel>();
    reader.l();
    while (reader.r()) {
      Panel panel = panelAdapter.a(reader);
      items.add(panel);
    }
    reader.o();
    return items;
  }
}
