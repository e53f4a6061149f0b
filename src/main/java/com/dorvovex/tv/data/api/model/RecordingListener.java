/*
 * Setter callbacks for availability and playability flags and category names.
 */
package com.dorvovex.tv.data.api.model;

import java.util.List;

public interface RecordingListener {

    void setAvailable(boolean available);

    void setPlayable(boolean playable);

    void setCategories(List<String> categories);
}
