/*
 * An ItemList whose elements are ContentDetail records.
 */
package com.dorvovex.tv.content.model;

import com.dorvovex.tv.data.api.model.ItemList;

public class ContentDetailList extends ItemList<ContentDetail> {
}
