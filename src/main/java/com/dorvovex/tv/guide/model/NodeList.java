package com.dorvovex.tv.guide.model;

import com.dorvovex.tv.data.api.model.ItemList;
import com.dorvovex.tv.data.api.guide.schedule.model.NodeItem;

/**
 * Item list of NodeItem entries, filled by NodeListAdapter.
 */
public class NodeList extends ItemList<NodeItem> {
}
