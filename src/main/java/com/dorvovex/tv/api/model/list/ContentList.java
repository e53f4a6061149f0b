/*
 * Concrete ItemList of Season entries, filled by ContentListAdapter.
 */
package com.dorvovex.tv.api.model.list;

import com.dorvovex.tv.data.api.model.ItemList;
import com.dorvovex.tv.api.model.detail.Season;

public class ContentList extends ItemList<Season> {
}
