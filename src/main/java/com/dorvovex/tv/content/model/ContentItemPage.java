/*
 * An ItemList whose elements are PagedResult pages of ContentItem.
 */
package com.dorvovex.tv.content.model;

import com.dorvovex.tv.data.api.model.ItemList;

public class ContentItemPage extends ItemList<PagedResult<ContentItem>>{}
