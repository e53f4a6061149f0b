package com.dorvovex.tv.guide.model;

import com.dorvovex.tv.data.api.model.ItemList;
import com.dorvovex.tv.content.model.ContentDetail;

/**
 * Item list of ContentDetail entries, filled by NodeListAdapter.
 */
public class NodeList extends ItemList<ContentDetail> {
}
