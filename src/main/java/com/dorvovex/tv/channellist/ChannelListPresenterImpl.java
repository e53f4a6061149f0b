/*
 * Connects ChannelListView to ServiceLocator.channelManager. loadChannels asks for programs with
 * the view's connection state and sends the result back to the view through
 * ChannelListLoadObserver. Of the other methods, only selectCurrentChannel touches the view; the
 * rest read or store the selection and the playable-only flag in channelManager.
 */
package com.dorvovex.tv.channellist;

import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.core.ServiceLocator;

/**
 * Manages channel list ui flows
 */
class ChannelListPresenterImpl implements ChannelListPresenter {

	static final String TAG = "com.dorvovex.tv.c.a.a.b.a.n";

	/**
	 * framework view reference
	 */
	final ChannelListView view;

	ChannelListPresenterImpl(ChannelListView view) {
		this.view = view;
	}

	@Override
	public void selectCurrentChannel() {
		// The value from getCountry() is used as the selected lineup id; a null value selects the
		// master row.
		String id = ServiceLocator.channelManager.getCountry();
		view.setSelectedChannelId(id);
	}

	@Override
	public void selectChannel(Bouquet bouquet) {
		ServiceLocator.channelManager.saveChannelState(bouquet);
	}

	@Override
	public void setPlayableOnly(boolean playableOnly) {
		ServiceLocator.channelManager.setNotifications(playableOnly);
	}

	@Override
	public void loadChannels() {
		boolean isConnected = view.isConnected();

		ServiceLocator.channelManager.getPrograms(isConnected).a(c.a.a.b.b_2.a()).b(c.a.i.a_2.b()).a(new ChannelListLoadObserver(this));
	}

	@Override
	public boolean isPlayableOnly() {
		return ServiceLocator.channelManager.isStandbyMode();
	}
}
