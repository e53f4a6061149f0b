/*
 * Builds an AssetList by reading one Asset per loop pass with a fresh ContentTypeAdapter until
 * reader.r() returns false. The item list is created before the loop, so input with no entries
 * yields an empty list rather than null.
 */
package com.dorvovex.tv.catalog.json;

import b.d.c.d.b_2;

import com.dorvovex.tv.data.api.model.NodeListAdapter;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.AssetList;

import java.io.IOException;
import java.util.ArrayList;

public class AssetListParser extends NodeListAdapter<AssetList> {

  @Override
  public AssetList readValue(b_2 reader) throws IOException {
    ContentTypeAdapter contentAdapter = new ContentTypeAdapter();
    AssetList nodeList = new AssetList();
    nodeList.setItems(new ArrayList<Asset>());

    while(reader.r()) {
      Asset content = contentAdapter.read(reader);
      nodeList.getItems().add(content);
    }
    return nodeList;
  }
}
