/*
 * Typed list of Asset items, filled by AssetListParser; it adds nothing to ItemList.
 */
package com.dorvovex.tv.model.content;

import com.dorvovex.tv.data.api.model.ItemList;

public class AssetList extends ItemList<Asset> {
}
