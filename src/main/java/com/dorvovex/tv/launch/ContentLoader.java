/*
 * Interface for starting the load of a Broadcast; implementations define the work.
 */
package com.dorvovex.tv.launch;

import com.dorvovex.tv.home.Broadcast;

public interface ContentLoader {
    void load (Broadcast item);
}
