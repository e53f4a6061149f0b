/*
 * Returns the channel list from the channel database, reached through the owning
 * ChannelsDataLoader's contextProvider, as a Loader for load.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.cache.refresh.Loader;
import java.util.List;

class WorldsListTask implements Loader<List<Channel>> {

	private final ChannelsDataLoader owner;

	WorldsListTask(ChannelsDataLoader owner) {
		this.owner = owner;
	}

	@Override
	public List<Channel> run() {
		return owner.contextProvider.getChannelDatabase().getChannelList();
	}
}
