/*
 * An ItemList of BroadcastContent nodes, filled by BroadcastListAdapter.
 */
package com.dorvovex.tv.broadcast.model;

import com.dorvovex.tv.data.api.model.ItemList;

public class BroadcastContentCollection extends ItemList<BroadcastContent> {
}
