/*
 * Lists three content filters: all, recorded and purchased items.
 */
package com.dorvovex.tv.filter;

public enum ContentFilter {

    ALL(),
    RECORDED(),
    PURCHASED();

    ContentFilter() {

    }

}
