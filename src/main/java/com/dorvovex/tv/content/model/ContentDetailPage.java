/*
 * An ItemList whose elements are PagedResult pages of ContentDetail.
 */
package com.dorvovex.tv.content.model;

import com.dorvovex.tv.data.api.model.ItemList;

public class ContentDetailPage extends ItemList<PagedResult<ContentDetail>>{}
