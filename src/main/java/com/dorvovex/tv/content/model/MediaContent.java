/*
 * Read-only view of a content item, joined with the listener interfaces through which parsers fill
 * it; ContentItem implements it.
 */
package com.dorvovex.tv.content.model;

import com.dorvovex.tv.data.api.model.AvailabilityListener;
import com.dorvovex.tv.data.api.model.TextListener;

import java.io.Serializable;

public interface MediaContent extends TextListener, AvailabilityListener, Serializable{
    long getEndMillis();
    String getId();
    String getTitle();
    String getPosterId();
    int getChannelId();
    String getImageContentPath();
    long getStartMillis();
}
