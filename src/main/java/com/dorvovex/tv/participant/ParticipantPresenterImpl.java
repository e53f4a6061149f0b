/*
 * Turns a broadcast into the external actor details URL and passes it to the view, which loads it
 * only when the device is online.
 */
package com.dorvovex.tv.participant;

import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.webutils.ContentPresenter;

public class ParticipantPresenterImpl extends ContentPresenter implements ParticipantPresenter {

    private final ParticipantView view;

    ParticipantPresenterImpl(ParticipantView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadParticipant(Broadcast broadcast) {
        // UrlBuilder first derives a path from the broadcast, then wraps it into the full external
        // URL.
        String actorUrl = UrlBuilder.buildExternalUrl(UrlBuilder.actorDetailsPath(broadcast));
        view.loadUrl(actorUrl);
    }
}
