package com.dorvovex.tv.d.d.search.model;

import com.dorvovex.tv.data.api.model.ItemList;

/**
 * Represents a set of text Suggestions.
 * @see SuggestItem
 *
 */
public class SuggestResponse extends ItemList<SuggestItem>
{
}
