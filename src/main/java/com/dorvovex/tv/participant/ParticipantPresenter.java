/*
 * Presenter contract for the participant page; as a JsCallback it also receives messages from the
 * page's JsBridge.
 */
package com.dorvovex.tv.participant;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.webutils.JsCallback;

public interface ParticipantPresenter extends JsCallback {

    void loadParticipant(Broadcast broadcast);
}
