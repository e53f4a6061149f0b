/*
 * Reads the ScreenResponse saved under the given key from the world DAO, as the Loader that
 * WorldsDataLoader.loadWorld passes to load.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.cache.refresh.Loader;

class WorldTask implements Loader<ScreenResponse> {

	private final String key;

	private final WorldsDataLoader owner;

	WorldTask(WorldsDataLoader owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public ScreenResponse run() {
		return owner.contextProvider.getWorldDao().loadWorld(key);
	}
}
