/*
 * Takes the loaded bouquet list and hands it to the presenter's view; load errors are only logged
 * under ChannelListPresenterImpl.TAG.
 */
package com.dorvovex.tv.channellist;

import c.a.o;

import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Updates channel list views on data loading callbacks
 */
class ChannelListLoadObserver implements o<List<Bouquet>> {

	final ChannelListPresenterImpl presenter;

	ChannelListLoadObserver(ChannelListPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public void a(c.a.b.b_2 d) {
		// empty
	}

	@Override
	public void a(Throwable throwable) {
		Logger.error(ChannelListPresenterImpl.TAG, "Error while loading.", throwable);
	}

	@Override
	public void a(List<Bouquet> bouquets) {
		// A null result becomes an empty list, so the view still shows the master, manage and
		// playable-only rows instead of nothing.
		if (bouquets == null) {
			bouquets = new ArrayList<>();
		}

		presenter.view.setItems(bouquets);
	}

	@Override
	public void A() {
		// empty
	}
}
