/*
 * Receives event-bus events for NavigationMoreFragment and toggles its cast button by event type.
 */
package com.dorvovex.tv.feature.navigation;

import com.dorvovex.tv.model.Guide;
import com.dorvovex.tv.model.Hint;

import io.reactivex.functions.Consumer;

class CastEventConsumer implements Consumer<Object> {

    final NavigationMoreFragment fragment;

    CastEventConsumer(NavigationMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) throws Exception {
        // Hint events show the cast button and Guide events hide it; every other event type is
        // ignored.
        if (event instanceof Hint) {
            fragment.showCastButton();
        } else if (event instanceof Guide) {
            fragment.hideCastButton();
        }
    }
}
