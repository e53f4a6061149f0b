/*
 * Dispatches events that arrive as plain Objects to the fragment by their runtime type. A Link's
 * URL goes to the controls, Keyboard and Join sync the volume at start or resume, Hint drives
 * casting, Guide re-enables the controls, and Cancel re-applies the screen size. Only the first
 * matching instanceof branch runs, and events of any other type are dropped.
 */
package com.dorvovex.tv.playback.controls;

import c.a.d.d_2;

import com.dorvovex.tv.model.Cancel;
import com.dorvovex.tv.model.Guide;
import com.dorvovex.tv.model.Hint;
import com.dorvovex.tv.model.Join;
import com.dorvovex.tv.model.Keyboard;
import com.dorvovex.tv.model.Link;

class PlayerEventConsumer implements d_2<Object> {
    final BasePlayerFragment fragment;

    PlayerEventConsumer(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) throws Exception {
        if (event instanceof Link) {
            Link link = (Link) event;
            // The controls receive only the URL string, not the Link object.
            fragment.controls.reportEvent(link.getUrl());
        } else if (event instanceof Keyboard) {
            fragment.syncVolumeOnStart();
        } else if (event instanceof Join) {
            fragment.syncVolumeOnResume();
        } else if (event instanceof Hint) {
            // Without a cast manager, casting is restarted with the current state. Otherwise the
            // known item is cast when casting is allowed.
            if (fragment.getCastManager() == null) {
                fragment.castPlayback(fragment.isCasting());
            } else if (fragment.castHelper.toggleCast()) {
                fragment.castHelper.loadRemoteMedia();
            }
        } else if (event instanceof Guide) {
            fragment.controls.enableControls();
        } else if (event instanceof Cancel) {
            // Cancel reports changed display insets.
            fragment.applyScreenSize();
        }
    }
}
