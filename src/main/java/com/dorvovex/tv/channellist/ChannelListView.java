/*
 * Operations the presenter needs from the fragment: set the selection id, report connectivity and
 * show the loaded bouquets.
 */
package com.dorvovex.tv.channellist;

import com.dorvovex.tv.bouquet.model.Bouquet;

import java.util.List;

public interface ChannelListView {

	void setSelectedChannelId(String id);

	boolean isConnected();

	void setItems(List<Bouquet> bouquets);
}
