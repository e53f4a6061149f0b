/*
 * Sport view contract: ContentView plus loading a URL into the page.
 */
package com.dorvovex.tv.sport;

import com.dorvovex.tv.util.webutils.ContentView;

public interface SportView extends ContentView {

	void loadUrl(String url);
}
