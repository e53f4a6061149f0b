/*
 * Adds a page-load request to JsCallback for the sport page.
 */
package com.dorvovex.tv.sport;

import com.dorvovex.tv.util.webutils.JsCallback;

public interface SportPresenter extends JsCallback {
	void loadSportPage();
}
