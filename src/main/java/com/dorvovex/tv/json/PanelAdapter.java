/*
 * Reads one Panel by walking its top-level keys and descending into the nested values under
 * ClientLoadingPolicy, Texts, Images, Assets and Visibility. Nested lists are handed to three
 * helper adapters held as fields, while object-shaped parts are walked inline with the same r/y
 * loop pattern. Layout and Type strings become small ints through the two private mapping methods
 * before they are stored. Writing is not supported.
 */
package com.dorvovex.tv.json;

import b.d.c.I;

import com.dorvovex.tv.layout.api.model.Panel;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PanelAdapter extends I<Panel> {

  /**
   * The helpers are created once per PanelAdapter and reused for every panel it reads. Visibility
   * goes to labelAdapter, Assets elements to filterAdapter, and Dependencies to dependencyAdapter.
   */
  private ContentListAdapter labelAdapter = new ContentListAdapter();
  private ContentItemAdapter filterAdapter = new ContentItemAdapter();
  private DependencyListAdapter dependencyAdapter = new DependencyListAdapter();

  /** Initializes a new instance of the PanelAdapter class. */
  public PanelAdapter() {}

  @Override
  public void a(b.d.c.d.d_2 writer, Panel panel) throws IOException {
    // Writing a Panel is not supported, so every call throws.
    throw new UnsupportedOperationException();
  }

  /**
   * Maps the word to a code: Landscape 2, Portrait 1, Square 3, anything else 0. Matching is exact
   * and case-sensitive, so "landscape" gives 0. The argument must not be null, because a switch on
   * a null String throws NullPointerException.
   */
  private int parseOrientation(String orientation) {
    switch (orientation) {
      case "Landscape":
        return 2;
      case "Portrait":
        return 1;
      case "Square":
        return 3;
      default:
        return 0;
    }
  }

  /**
   * Uses the same scheme as parseOrientation: Navigation 1, Content 2, anything else 0, with the
   * same non-null precondition.
   */
  private int parseKind(String kind) {
    switch (kind) {
      case "Navigation":
        return 1;
      case "Content":
        return 2;
      default:
        return 0;
    }
  }

  @Override
  public Panel a(b.d.c.d.b_2 reader) throws IOException {
    reader.m();
    Panel panel = new Panel();
    while (reader.r()) {
      switch (reader.y()) {
        case "Identifier":
          panel.setIdentifier(JsonUtils.readStringOrEmpty(reader));
          break;
        case "Layout":
          // The Layout text, mapped through parseOrientation, is what setPriority receives; for
          // example, "Square" stores 3.
          panel.setPriority(parseOrientation(JsonUtils.readStringOrEmpty(reader)));
          break;
        case "Type":
          // The Type text goes through parseKind into setVisibility; for example, "Content" stores
          // 2 and "Hero" stores 0.
          panel.setVisibility(parseKind(JsonUtils.readStringOrEmpty(reader)));
          break;
        case "ShowLimit":
          panel.setShowLimit(JsonUtils.readIntOrNegOne(reader));
          break;
        // Inside this nested object, ContentUrl is stored with setType, Dependencies is read by
        // dependencyAdapter, and every other name goes to reader.C().
        case "ClientLoadingPolicy":
          {
            reader.m();
            while (reader.r()) {
              switch (reader.y()) {
                case "ContentUrl":
                  panel.setType(JsonUtils.readStringOrEmpty(reader));
                  break;
                case "Dependencies":
                  // Replaces the Panel's starting empty list with the list the adapter builds.
                  panel.setDependencies(dependencyAdapter.a(reader));
                  break;
                default:
                  reader.C();
              }
            }
            reader.p();
            break;
          }
        case "Texts":
          {
            reader.m();
            while (reader.r()) {
              String name = reader.y();
              switch (name) {
                case "Title":
                  // Title is the only value taken from Texts, and it is stored through setLayout.
                  panel.setLayout(JsonUtils.readStringOrEmpty(reader));
                  break;
                default:
                  reader.C();
              }
            }
            reader.p();
            break;
          }
        // Each element of the Images list writes its ContentPath into the same field with
        // setTitle, so the last element that has a ContentPath wins.
        case "Images":
          reader.l();
          while (reader.r()) {
            reader.m();
            while (reader.r()) {
              String name = reader.y();
              switch (name) {
                case "ContentPath":
                  panel.setTitle(JsonUtils.readStringOrEmpty(reader));
                  break;
                default:
                  reader.C();
              }
            }
            reader.p();
          }
          reader.o();
          break;
        case "Assets":
          {
            reader.l();
            List<Section> sections = new ArrayList<Section>();
            while (reader.r()) {
              // Each element is read by filterAdapter as a Section. The new list replaces the
              // Panel's default even when it ends up empty.
              Section section = filterAdapter.read(reader);
              sections.add(section);
            }
            panel.setSections(sections);
            reader.o();
            break;
          }
        case "Visibility":
          // The whole Visibility value is read by labelAdapter and stored as the filters list.
          panel.setFilters(labelAdapter.read(reader));
          break;
        default:
          reader.C();
      }
    }
    reader.p();
    return panel;
  }
}
