/*
 * Single-method interface that receives a Broadcast to open, as LoadObserver calls it.
 */
package com.dorvovex.tv.launch;

import com.dorvovex.tv.home.Broadcast;

public interface ItemOpener {
    void open(Broadcast item);
}
