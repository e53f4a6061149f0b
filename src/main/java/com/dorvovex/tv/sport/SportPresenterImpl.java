/*
 * Builds the external URL for "sport" and hands it to the view; SportFragment loads it only when
 * the device is connected.
 */
package com.dorvovex.tv.sport;

import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.util.webutils.ContentPresenter;

class SportPresenterImpl extends ContentPresenter implements SportPresenter {

	private final SportView view;

	SportPresenterImpl(SportView view) {
		super(view);
		this.view = view;
	}

	@Override
	public void loadSportPage() {
		view.loadUrl(UrlBuilder.buildExternalUrl("sport"));
	}
}
