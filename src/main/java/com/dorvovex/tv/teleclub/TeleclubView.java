/*
 * View contract for the Teleclub page, adding only a way to load a URL.
 */
package com.dorvovex.tv.teleclub;

import com.dorvovex.tv.util.webutils.ContentView;

public interface TeleclubView extends ContentView {

    void loadUrl(String url);

}
