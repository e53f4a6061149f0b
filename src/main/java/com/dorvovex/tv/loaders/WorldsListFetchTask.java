/*
 * Reads Channels from the channel database by passing the held list and filterChannels flag to
 * getChannels, reached through the owning ChannelsDataLoader's contextProvider.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.cache.refresh.Loader;
import java.util.List;

class WorldsListFetchTask implements Loader<List<Channel>> {

	/**
	 * A raw List, so its element type is not checked at compile time.
	 */
	private final List list;

	private final ChannelsDataLoader owner;

	private final boolean filterChannels;

	WorldsListFetchTask(ChannelsDataLoader owner, List list, boolean filterChannels) {
		this.owner = owner;
		this.list = list;
		this.filterChannels = filterChannels;
	}

	@Override
	public List<Channel> run() {
		return owner.contextProvider.getChannelDatabase().getChannels(list, filterChannels);
	}
}
