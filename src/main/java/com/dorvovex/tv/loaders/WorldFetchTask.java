/*
 * Reads one Channel for the given int from the channel database, reached through the owning
 * ChannelsDataLoader's contextProvider, as a Loader to hand to load.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.cache.refresh.Loader;

class WorldFetchTask implements Loader<Channel> {

	private final ChannelsDataLoader owner;

	private final int index;

	WorldFetchTask(ChannelsDataLoader owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public Channel run() {
		return owner.contextProvider.getChannelDatabase().getChannel(index);
	}

}
