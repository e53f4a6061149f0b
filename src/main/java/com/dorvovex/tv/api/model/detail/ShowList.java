/*
 * Concrete ItemList type holding Show items, filled by ShowListAdapter.
 */
package com.dorvovex.tv.api.model.detail;

import com.dorvovex.tv.data.api.model.ItemList;

public class ShowList extends ItemList<Show> {
}
