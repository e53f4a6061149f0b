/*
 * Reads a run of schedule records into a ContentDetailPage, producing one PagedResult per record.
 * Identifier fills the total count, and Content.Nodes.Items is read by an ItemListAdapter to
 * supply the items. readValue walks the record and Content layers itself and calls readItems for
 * the Nodes block.
 */
package com.dorvovex.tv.schedule.json;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.data.api.model.NodeListAdapter;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;

public class ScheduleAdapter extends NodeListAdapter<ContentDetailPage> {
  /**
   * Returns null when the Nodes block has no Items name. If Items appears twice, the later list
   * replaces the earlier one.
   */
  private PagedResult<ContentDetail> readItems(b.d.c.d.b_2 reader) throws IOException {
    ItemListAdapter listAdapter = new ItemListAdapter();
    PagedResult<ContentDetail> result = null;

    reader.m();
    while (reader.r()) {
      String name = reader.y();
      switch (name) {
        case "Items":
          reader.l();
          result = listAdapter.a(reader);
          reader.o();
          break;
        default:
          reader.C();
      }
    }
    reader.p();
    return result;
  }

  @Override
  public ContentDetailPage readValue(b.d.c.d.b_2 reader) throws IOException {
    ContentDetailPage result = new ContentDetailPage();
    result.setItems(new ArrayList<PagedResult<ContentDetail>>());

    while (reader.r()) {
      reader.m();
      PagedResult<ContentDetail> item = new PagedResult<>();

      while (reader.r()) {
        String name = reader.y();
        switch (name) {
          case "Identifier":
            item.setTotalCount(JsonUtils.readIntOrNegOne(reader));
            break;
          case "Content":
            reader.m();
            while (reader.r()) {
              String n = reader.y();
              switch (n) {
                case "Nodes":
                  PagedResult<ContentDetail> nodes = readItems(reader);
                  // A null from readItems, meaning Nodes had no Items, becomes an empty list. A
                  // record with no Content or no Nodes at all never calls setItems on its
                  // PagedResult.
                  item.setItems(nodes != null ? nodes.getItems() : new ArrayList<ContentDetail>());
                  break;
                default:
                  reader.C();
              }
            }
            reader.p();
            break;
          default:
            reader.C();
        }
      }
      reader.p();
      // Each record is added even when none of its fields were recognised, so the page keeps one
      // entry per input record, in order.
      result.getItems().add(item);
    }
    return result;
  }
}
