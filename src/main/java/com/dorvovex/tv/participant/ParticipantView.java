/*
 * View callbacks for the participant page: home-page detection from the web client and URL loading
 * requested by the presenter.
 */
package com.dorvovex.tv.participant;

import com.dorvovex.tv.util.webutils.ContentView;

public interface ParticipantView extends ContentView {

    void onHomeReached();

    void loadUrl(String url);
}
