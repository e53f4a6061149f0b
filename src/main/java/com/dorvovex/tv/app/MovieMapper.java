/*
 * Maps a ContentItem into a ChannelEntry with id, channel, title (stored as code) and availability
 * window. Unlike ChannelMapper.fromVod, it does not store the image path.
 */
package com.dorvovex.tv.app;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.session.ChannelEntry;

public class MovieMapper {
    public static ChannelEntry fromMovie(ContentItem contentItem) {
        ChannelEntry info = new ChannelEntry(contentItem);
        info.setChannelId(contentItem.getChannelId());
        info.setId(contentItem.getId());
        info.setCode(contentItem.getTitle());
        info.setAvailabilityStart(contentItem.getStartMillis());
        info.setAvailabilityEnd(contentItem.getEndMillis());
        return info;
    }
}
