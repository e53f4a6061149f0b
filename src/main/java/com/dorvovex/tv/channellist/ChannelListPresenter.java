package com.dorvovex.tv.channellist;

import com.dorvovex.tv.bouquet.model.Bouquet;

/**
 * Manages channel list ui flows
 */
public interface ChannelListPresenter {

	/**
	 * Pushes the stored selection to the view. ChannelListFragment calls it right after setting
	 * items.
	 */
	void selectCurrentChannel();

	void selectChannel(Bouquet bouquet);

	/**
	 * Enables/disables playable only channels filter.
	 */
	void setPlayableOnly(boolean playableOnly);

	/**
	 * Refreshes channel lineup data.
	 */
	void loadChannels();

	/**
	 * Indicate whether list is filtered by playable only
	 *
	 * @return true if playable only channel filter is applied, false otherwise
	 */
	boolean isPlayableOnly();
}
