/*
 * One page of content items plus a total count, which is stored as given and never checked against
 * items.size().
 */
package com.dorvovex.tv.content.model;

import java.util.List;

public class PagedResult<T extends ContentItem>{
    private List<T> items;
    private int totalCount;

    public List<T> getItems(){
        return items;
    }

    public void setItems(final List<T> items){
        this.items = items;
    }

    public void setTotalCount(int totalCount){
        this.totalCount = totalCount;
    }

    public int getTotalCount(){
        return totalCount;
    }
}
