/*
 * Reads a run of group records into a ContentItemPage, with each record parsed by a
 * NodeGroupAdapter into its own PagedResult of ContentItem.
 */
package com.dorvovex.tv.schedule.json;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.ContentItemPage;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.data.api.model.NodeListAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class ResponseAdapter extends NodeListAdapter<ContentItemPage> {
  @Override
  public ContentItemPage readValue(b.d.c.d.b_2 reader) throws IOException {
    ContentItemPage result = new ContentItemPage();
    result.setItems(new ArrayList<PagedResult<ContentItem>>());

    // One NodeGroupAdapter, and with it one BroadcastTypeAdapter, is built per call and shared by
    // every group in the run.
    NodeGroupAdapter adapter = new NodeGroupAdapter(new BroadcastTypeAdapter());

    while (reader.r()) {
      PagedResult<ContentItem> item = adapter.a(reader);
      result.getItems().add(item);
    }
    return result;
  }
}
